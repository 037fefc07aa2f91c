/*
 * Wires the leaderboard attendee row holder to its item layout: the constructor finds each child
 * view by id under source and stores one pixel dimension on the holder, and unbind later drops
 * those view references. Utils.findRequiredView* throws if an id is missing, or if the view cannot
 * be cast to the requested class, and uses the quoted field name in the message. Unbind may run
 * only once per binding.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.RatingBarView;

public class LeaderboardAttendeeAdapter$AttendeeViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it is kept until unbind, and null afterwards marks the bindings as already
   * cleared.
   */
  private LeaderboardAttendeeAdapter.AttendeeViewHolder target;

  public LeaderboardAttendeeAdapter$AttendeeViewHolder_ViewBinding(
      LeaderboardAttendeeAdapter.AttendeeViewHolder target, View source) {
    this.target = target;

    target.photo = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmark_btn, "field 'bookmarksButton'", ImageView.class);
    // Bound as a plain View with no cast, so any view type under place_layout is accepted, as with
    // ratingLayout below.
    target.placeLayout = Utils.findRequiredView(source, R.id.place_layout, "field 'placeLayout'");
    target.ratingPositionIcon = Utils.findRequiredViewAsType(source, R.id.rating_position_icon, "field 'ratingPositionIcon'", ImageView.class);
    target.place = Utils.findRequiredViewAsType(source, R.id.place, "field 'place'", TextView.class);
    target.ratingLayout = Utils.findRequiredView(source, R.id.rating_layout, "field 'ratingLayout'");
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBarView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // margin_large is converted to whole pixels for this device's density and stored as an int;
    // unbind leaves it in place.
    target.dSize = res.getDimensionPixelSize(R.dimen.margin_large);
  }

  @Override
  public void unbind() {
    LeaderboardAttendeeAdapter.AttendeeViewHolder target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.position = null;
    target.company = null;
    target.bookmarksButton = null;
    target.placeLayout = null;
    target.ratingPositionIcon = null;
    target.place = null;
    target.ratingLayout = null;
    target.points = null;
    target.ratingBar = null;
  }
}
