/*
 * Extends the base card binding to also fill the featured holder's header view. The parent
 * constructor binds name and date first, and unbind clears the header and then calls the parent,
 * which clears the rest.
 */
package com.brivivel.android.app.adapters.events;

import android.view.View;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.header.HeaderView;

public class FeaturedEventCardAdapter$FeaturedEventViewHolder_ViewBinding extends BaseEventCardAdapter$EventCardViewHolder_ViewBinding {
  /**
   * Separate from the parent's target, so each level tracks its own cleared state.
   */
  private FeaturedEventCardAdapter.FeaturedEventViewHolder target;

  public FeaturedEventCardAdapter$FeaturedEventViewHolder_ViewBinding(FeaturedEventCardAdapter.FeaturedEventViewHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.eventCardHeader = Utils.findRequiredViewAsType(source, R.id.event_card_header, "field 'eventCardHeader'", HeaderView.class);
  }

  @Override
  public void unbind() {
    FeaturedEventCardAdapter.FeaturedEventViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCardHeader = null;

    super.unbind();
  }
}
