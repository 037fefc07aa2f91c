/*
 * Adds two views to the base card binding: an icon image and circlePitView. The parent binds name
 * and date first, and unbind clears these two before the parent's fields.
 */
package com.brivivel.android.app.adapters.events;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class SimpleEventCardAdapter$SimpleEventViewHolder_ViewBinding extends BaseEventCardAdapter$EventCardViewHolder_ViewBinding {
  private SimpleEventCardAdapter.SimpleEventViewHolder target;

  public SimpleEventCardAdapter$SimpleEventViewHolder_ViewBinding(SimpleEventCardAdapter.SimpleEventViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.eventCardIcon = Utils.findRequiredViewAsType(source, R.id.event_card_icon, "field 'eventCardIcon'", ImageView.class);
    // Uses findRequiredView rather than the typed lookup, so any View type is accepted; it still
    // throws if the id is absent.
    target.circlePitView = Utils.findRequiredView(source, R.id.suggested_circle_pit, "field 'circlePitView'");
  }

  @Override
  public void unbind() {
    SimpleEventCardAdapter.SimpleEventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCardIcon = null;
    target.circlePitView = null;

    super.unbind();
  }
}
