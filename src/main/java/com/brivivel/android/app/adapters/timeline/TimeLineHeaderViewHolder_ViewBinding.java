/*
 * Binds the header view holder's fields to views found under a given root view and later clears
 * them. The constructor looks up each view by resource id and assigns it to the holder. unbind
 * nulls every field and the stored target, so each binding can be unbound once.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TimeLineHeaderViewHolder_ViewBinding implements Unbinder {
  private TimeLineHeaderViewHolder target;

  public TimeLineHeaderViewHolder_ViewBinding(TimeLineHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. The quoted field
    // name goes into that error message.
    target.badgeName = Utils.findRequiredViewAsType(source, R.id.name, "field 'badgeName'", TextView.class);
    target.badgePosition = Utils.findRequiredViewAsType(source, R.id.position, "field 'badgePosition'", TextView.class);
    target.badgeCompany = Utils.findRequiredViewAsType(source, R.id.company, "field 'badgeCompany'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'time'", TextView.class);
    target.badgeIcon = Utils.findRequiredViewAsType(source, R.id.badge_icon, "field 'badgeIcon'", RoundedImageView.class);
    // These two fields keep the plain View type, so no type check is made.
    target.badgeLayout = Utils.findRequiredView(source, R.id.badge_layout, "field 'badgeLayout'");
    target.attendeeDescriptionLayout = Utils.findRequiredView(source, R.id.attendee_description_layout, "field 'attendeeDescriptionLayout'");
  }

  @Override
  public void unbind() {
    TimeLineHeaderViewHolder target = this.target;
    // A second unbind finds the target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the holder from keeping the views reachable after unbinding.
    target.badgeName = null;
    target.badgePosition = null;
    target.badgeCompany = null;
    target.time = null;
    target.badgeIcon = null;
    target.badgeLayout = null;
    target.attendeeDescriptionLayout = null;
  }
}
