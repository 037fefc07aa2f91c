/*
 * Base for story records that act as an attendee activity item, a notification and a timeline item
 * at once. The public fields are filled from outside, and the timestamp and event getters read
 * through entry. Because of that, entry and entry.target must be set before getTimeStamp or
 * getEvent is called. Equality and hashing use only id and rev, so two stories with the same id
 * but different rev values are not equal.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;

import java.util.Date;

public abstract class AbstractStory<T extends TimelineDetails.LikeOrReply> implements AttendeeActivityItem, Notification, TimeLineItem {
    public String id;
    public String eventIcon;

    public String eventName;
    public String rev;

    public StoryEntry<T> entry;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Date getTimeStamp() {
        return entry.createdAt;
    }

    @Override
    public String getEvent() {
        return entry.target.event;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public String getEventIcon() {
        return eventIcon;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AbstractStory)) return false;

        AbstractStory story = (AbstractStory) o;

        // Both id and rev must be non-null here, or this throws a NullPointerException; hashCode
        // has the same requirement.
        if (!id.equals(story.id)) return false;
        return rev.equals(story.rev);

    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + rev.hashCode();
        return result;
    }
}
