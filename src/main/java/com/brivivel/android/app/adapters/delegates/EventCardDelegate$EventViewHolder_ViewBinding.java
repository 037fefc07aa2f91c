/*
 * Binds the event card's name, date, icon, checkout and circle views from the item layout to
 * EventViewHolder fields, and clears them again in unbind, which may run only once.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class EventCardDelegate$EventViewHolder_ViewBinding implements Unbinder {
  private EventCardDelegate.EventViewHolder target;

  public EventCardDelegate$EventViewHolder_ViewBinding(EventCardDelegate.EventViewHolder target,
      View source) {
    this.target = target;

    target.eventCardName = Utils.findRequiredViewAsType(source, R.id.event_card_name, "field 'eventCardName'", TextView.class);
    target.eventCardDate = Utils.findRequiredViewAsType(source, R.id.event_card_date, "field 'eventCardDate'", TextView.class);
    target.eventCardIcon = Utils.findRequiredViewAsType(source, R.id.event_card_icon, "field 'eventCardIcon'", ImageView.class);
    // findRequiredView takes no class, so these two fields are bound as plain views with no type
    // check, only a check that the id exists.
    target.eventCardCheckout = Utils.findRequiredView(source, R.id.event_card_checkout, "field 'eventCardCheckout'");
    target.circlePitView = Utils.findRequiredView(source, R.id.suggested_circle_pit, "field 'circlePitView'");
  }

  @Override
  public void unbind() {
    EventCardDelegate.EventViewHolder target = this.target;
    // The target reference doubles as the bound/unbound flag: null here means unbind already ran,
    // so the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCardName = null;
    target.eventCardDate = null;
    target.eventCardIcon = null;
    target.eventCardCheckout = null;
    target.circlePitView = null;
  }
}
