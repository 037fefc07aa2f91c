/*
 * Timeline item for a text post, registered with Jackson under the type name post. It takes its
 * timestamp from the entry's createdAt, uses the entry itself as content, and reports itself as a
 * post attendee activity.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.AttendeeActivityItem;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Date;

@JsonTypeName("post")
public class TimeLinePost extends AbstractTimeLineContentItem
        implements AttendeeActivityItem {

    public final String type = "post";
    public TimeLinePostContentEntry entry;

    @Override
    public EntryType getTimeLineType() {
        return EntryType.POST;
    }

    @Override
    public Date getTimeStamp() {
        return entry.createdAt;
    }

    @Override
    public AbstractTimeLineContentEntry getContent() {
        return entry;
    }

    @Override
    public ActivityType getAttendeeActivityType() {
        return ActivityType.POST;
    }

}
