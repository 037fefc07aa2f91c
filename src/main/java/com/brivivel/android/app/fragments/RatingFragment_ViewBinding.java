/*
 * Looks up the rating screen's five views in a given root view, stores them on the fragment, and
 * clears them again on unbind.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class RatingFragment_ViewBinding implements Unbinder {
  private RatingFragment target;

  public RatingFragment_ViewBinding(RatingFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the given type.
    target.ratingTitle = Utils.findRequiredViewAsType(source, R.id.rating_title, "field 'ratingTitle'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.ratingDescription = Utils.findRequiredViewAsType(source, R.id.rating_description, "field 'ratingDescription'", TextView.class);
    target.reviewText = Utils.findRequiredViewAsType(source, R.id.review_text, "field 'reviewText'", EditText.class);
    target.anonymousCheck = Utils.findRequiredViewAsType(source, R.id.anonymous_check, "field 'anonymousCheck'", CheckBox.class);
  }

  @Override
  public void unbind() {
    RatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the IllegalStateException above instead of
    // running twice.
    this.target = null;

    target.ratingTitle = null;
    target.ratingBar = null;
    target.ratingDescription = null;
    target.reviewText = null;
    target.anonymousCheck = null;
  }
}
