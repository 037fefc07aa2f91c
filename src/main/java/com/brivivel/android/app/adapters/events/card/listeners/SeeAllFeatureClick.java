/*
 * Sends taps on the see-all text of a FEATURED_LIST card to the action registered through the
 * inherited setListener.
 */
package com.brivivel.android.app.adapters.events.card.listeners;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.card.delegates.EventContentAdapter;

public class SeeAllFeatureClick extends AbstractClickListener {
    @Override
    public int clickId() {
        return R.id.text_see_all;
    }

    @Override
    public EventContentAdapter.Delegate type() {
        return EventContentAdapter.Delegate.FEATURED_LIST;
    }

}
