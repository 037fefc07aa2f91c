/*
 * Timeline wrapper around a QuickPollEntry that delegates its kind and time to that entry, so
 * entry must be set before either is read.
 */
package com.brivivel.android.app.model.timeline.quickpoll;

import com.brivivel.android.app.model.timeline.TimeLineItem;

import java.util.Date;

public class QuickPollTimeLineItem implements TimeLineItem {

    public String id;
    public String rev;
    public QuickPollEntry entry;
    public final String type = "quick-poll-entry";

    @Override
    public TimeLineItem.EntryType getTimeLineType() {
        return entry.getType();
    }

    @Override
    public Date getTimeStamp() {
        // Uses the publish time, falling back to creation time while unpublished.
        return entry.publishedAt == null ? entry.createdAt : entry.publishedAt;
    }

    @Override
    public String getId() {
        return id;
    }
}
