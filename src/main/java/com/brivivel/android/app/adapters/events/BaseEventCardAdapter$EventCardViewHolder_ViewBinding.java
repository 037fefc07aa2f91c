/*
 * Looks up a view holder's name and date text views by id inside a root view when constructed, and
 * nulls them on unbind so the holder stops referencing those views.
 */
package com.brivivel.android.app.adapters.events;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class BaseEventCardAdapter$EventCardViewHolder_ViewBinding implements Unbinder {
  private BaseEventCardAdapter.EventCardViewHolder target;

  public BaseEventCardAdapter$EventCardViewHolder_ViewBinding(BaseEventCardAdapter.EventCardViewHolder target,
      View source) {
    this.target = target;

    // A missing id or wrong view type throws, naming this field in the message.
    target.eventCardName = Utils.findRequiredViewAsType(source, R.id.event_card_name, "field 'eventCardName'", TextView.class);
    target.eventCardDate = Utils.findRequiredViewAsType(source, R.id.event_card_date, "field 'eventCardDate'", TextView.class);
  }

  @Override
  public void unbind() {
    BaseEventCardAdapter.EventCardViewHolder target = this.target;
    // Unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCardName = null;
    target.eventCardDate = null;
  }
}
