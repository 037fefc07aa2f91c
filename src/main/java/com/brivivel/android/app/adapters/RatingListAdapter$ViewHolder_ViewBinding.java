/*
 * Wires the points and description text views of a rating row holder from its layout and nulls
 * them on unbind. Lookups fail at once when an id is missing or is not a TextView, and a second
 * unbind throws because the stored target is already cleared.
 */
package com.brivivel.android.app.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class RatingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RatingListAdapter.ViewHolder target;

  public RatingListAdapter$ViewHolder_ViewBinding(RatingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.pointsTV = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsTV'", TextView.class);
    target.descriptionTV = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTV'", TextView.class);
  }

  @Override
  public void unbind() {
    RatingListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pointsTV = null;
    target.descriptionTV = null;
  }
}
