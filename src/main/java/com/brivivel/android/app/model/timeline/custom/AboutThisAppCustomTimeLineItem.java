/*
 * Timeline entry of the ABOUT kind, pinned to the creation time given at construction. Its id is a
 * constant, so instances differ only by timestamp, and equals and hashCode compare just that
 * value.
 */
package com.brivivel.android.app.model.timeline.custom;

import com.brivivel.android.app.model.timeline.TimeLineItem;

import java.util.Date;

public class AboutThisAppCustomTimeLineItem implements TimeLineItem {

    private final Date creatinonTime;

    public AboutThisAppCustomTimeLineItem(Date creatinonTime) {
        this.creatinonTime = creatinonTime;
    }

    @Override
    public TimeLineItem.EntryType getTimeLineType() {
        return EntryType.ABOUT;
    }

    @Override
    public Date getTimeStamp() {
        return creatinonTime;
    }

    @Override
    public String getId() {
        // Every instance reports this same id whatever its time.
        return "about-this-app";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AboutThisAppCustomTimeLineItem)) return false;

        AboutThisAppCustomTimeLineItem item = (AboutThisAppCustomTimeLineItem) o;

        // Null-tolerant: two items both built with a null time are equal.
        return creatinonTime != null ? creatinonTime.equals(item.creatinonTime) : item.creatinonTime == null;

    }

    @Override
    public int hashCode() {
        return creatinonTime != null ? creatinonTime.hashCode() : 0;
    }
}
