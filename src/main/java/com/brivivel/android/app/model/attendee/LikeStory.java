/*
 * Story whose object is a TimelineDetails.Like; it reports LIKE_STORY both as its attendee
 * activity type and as its timeline entry type.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;

public class LikeStory  extends AbstractStory<TimelineDetails.Like> {
    /**
     * The string "like-story" is held as a public field on each instance.
     */
    public String type = "like-story";

    @Override
    public AttendeeActivityItem.ActivityType getAttendeeActivityType() {
        return AttendeeActivityItem.ActivityType.LIKE_STORY;
    }

    @Override
    public TimeLineItem.EntryType getTimeLineType() {
        return TimeLineItem.EntryType.LIKE_STORY;
    }
}
