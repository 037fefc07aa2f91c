/*
 * Story whose object is a TimelineDetails.Reply. Its attendee activity type is MENTION_STORY, but
 * its timeline entry type is REPLY_STORY, the same one ReplyStory uses.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;

public class MentionStory extends AbstractStory<TimelineDetails.Reply> {
    /**
     * The string "mention-story" is held as a public field on each instance.
     */
    public String type = "mention-story";

    @Override
    public AttendeeActivityItem.ActivityType getAttendeeActivityType() {
        return AttendeeActivityItem.ActivityType.MENTION_STORY;
    }

    @Override
    public TimeLineItem.EntryType getTimeLineType() {
        return TimeLineItem.EntryType.REPLY_STORY;
    }
}
