/*
 * Timeline item that groups several photos and reports itself as a display-group attendee
 * activity. Its type, timestamp and content all come from the entry list.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.AttendeeActivityItem;

import java.util.Date;
import java.util.List;

public class TimeLineDisplayGroup extends AbstractTimeLineContentItem
        implements AttendeeActivityItem {

    public final String type = "display-group";
    public List<TimeLinePhoto> entry;

    @Override
    public EntryType getTimeLineType() {
        // A one-photo group is shown as a plain photo; any other size, including zero, counts as a
        // photo group.
        if (entry.size() == 1)
            return EntryType.PHOTO;

        return EntryType.PHOTO_GROUP;
    }

    @Override
    public Date getTimeStamp() {
        // The timestamp and content both come from the first photo, so entry must hold at least
        // one photo.
        return entry.get(0).getTimeStamp();
    }

    @Override
    public AbstractTimeLineContentEntry getContent() {
        return entry.get(0).getContent();
    }

    @Override
    public ActivityType getAttendeeActivityType() {
        return ActivityType.DISPLAY_GROUP;
    }

}
