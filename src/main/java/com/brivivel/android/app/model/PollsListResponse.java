/*
 * Page of quick poll timeline items plus a cursor and an item count. The cursor and the items are
 * exposed through the Streamable getters.
 */
package com.brivivel.android.app.model;

import com.brivivel.android.app.data.Streamable;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;

import java.util.Collections;
import java.util.List;

public class PollsListResponse extends ListResponse<QuickPollTimeLineItem>
        implements Streamable<QuickPollTimeLineItem> {

    public String cursor;

    public int itemsCount;

    @Override
    public String getCursor() {
        return cursor;
    }

    @Override
    public List<QuickPollTimeLineItem> getItems() {
        return this.items;
    }

    /**
     * Placeholder page with cursor "0" and an immutable empty list; itemsCount keeps its default
     * of 0.
     */
    public static PollsListResponse empty() {
        PollsListResponse r = new PollsListResponse();
        r.cursor = "0";
        r.items = Collections.emptyList();
        return r;
    }
}
