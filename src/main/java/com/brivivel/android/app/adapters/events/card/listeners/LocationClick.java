/*
 * Sends clicks on the clickable frame of an INFO card to the action registered through the
 * inherited setListener.
 */
package com.brivivel.android.app.adapters.events.card.listeners;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.events.card.delegates.EventContentAdapter;

public class LocationClick extends AbstractClickListener {
    @Override
    public int clickId() {
        return R.id.clickable_frame;
    }

    @Override
    public EventContentAdapter.Delegate type() {
        return EventContentAdapter.Delegate.INFO;
    }

}
