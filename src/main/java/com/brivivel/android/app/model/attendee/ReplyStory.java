/*
 * Story whose object is a TimelineDetails.Reply; it reports REPLY_STORY both as its attendee
 * activity type and as its timeline entry type.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;

public class ReplyStory extends AbstractStory<TimelineDetails.Reply> {
    /**
     * The string "reply-story" is held as a public field on each instance.
     */
    public String type = "reply-story";

    @Override
    public AttendeeActivityItem.ActivityType getAttendeeActivityType() {
        return AttendeeActivityItem.ActivityType.REPLY_STORY;
    }

    @Override
    public TimeLineItem.EntryType getTimeLineType() {
        return TimeLineItem.EntryType.REPLY_STORY;
    }
}
