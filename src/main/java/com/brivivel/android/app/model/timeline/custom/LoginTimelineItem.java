/*
 * Timeline entry of the LOGIN kind at a fixed creation time. It has a constant id, and equality
 * and hashing rest only on the timestamp.
 */
package com.brivivel.android.app.model.timeline.custom;

import com.brivivel.android.app.model.timeline.TimeLineItem;

import java.util.Date;

public class LoginTimelineItem implements TimeLineItem {

    private final Date creatinonTime;

    public LoginTimelineItem(Date creatinonTime) {
        this.creatinonTime = creatinonTime;
    }

    @Override
    public EntryType getTimeLineType() {
        return EntryType.LOGIN;
    }

    @Override
    public Date getTimeStamp() {
        return creatinonTime;
    }

    @Override
    public String getId() {
        return "login-item";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoginTimelineItem)) return false;

        LoginTimelineItem item = (LoginTimelineItem) o;

        // Requires a non-null creation time; with null, equals and hashCode throw
        // NullPointerException.
        return creatinonTime.equals(item.creatinonTime);

    }

    @Override
    public int hashCode() {
        return creatinonTime.hashCode();
    }
}
