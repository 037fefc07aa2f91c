/*
 * Looks up the rating bar, review icon and two text views inside a given view and stores them on a
 * RatingViewHolder, then clears those same fields on unbind.
 */
package com.brivivel.android.app.widget.controller;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class RatingPanelController$RatingViewHolder_ViewBinding implements Unbinder {
  private RatingPanelController.RatingViewHolder target;

  public RatingPanelController$RatingViewHolder_ViewBinding(RatingPanelController.RatingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source, and the quoted field name goes into
    // that error message.
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'mRatingBar'", RatingBar.class);
    target.mReviewImage = Utils.findRequiredView(source, R.id.review_icon, "field 'mReviewImage'");
    target.mRatingCountTextView = Utils.findRequiredViewAsType(source, R.id.rating_count_text_view, "field 'mRatingCountTextView'", TextView.class);
    target.mYourRatingTextView = Utils.findRequiredViewAsType(source, R.id.your_rating_text_view, "field 'mYourRatingTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    RatingPanelController.RatingViewHolder target = this.target;
    // A second unbind finds the target already nulled and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRatingBar = null;
    target.mReviewImage = null;
    target.mRatingCountTextView = null;
    target.mYourRatingTextView = null;
  }
}
