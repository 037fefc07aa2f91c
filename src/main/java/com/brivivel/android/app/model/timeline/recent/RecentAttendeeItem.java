/*
 * Groups the newest named attendees into a single RECENT_ATTENDEES timeline entry. The constructor
 * drops blank names, sorts newest first, and splits the list into up to five shown items plus the
 * overflow. The timestamp is the newest shown attendee's creation time. The id is constant, so
 * equality compares both lists.
 */
package com.brivivel.android.app.model.timeline.recent;

import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RecentAttendeeItem implements TimeLineItem {
    /**
     * Cap on attendees shown directly; the rest go to mAllAttendees.
     */
    private static final int MAX_DISPLAYED = 5;

    private final List<AttendeeStripped> mItems;
    private final List<AttendeeStripped> mAllAttendees;

    /**
     * getName must be non-null for every attendee, since it is trimmed unconditionally.
     */
    public RecentAttendeeItem(List<AttendeeStripped> items) {
        final List<AttendeeStripped> recentAttendees = new ArrayList<>();
        // excluding attendees without a name
        for (AttendeeStripped i : items) {
            if(!i.getName().trim().isEmpty()) {
                recentAttendees.add(i);
            }
        }

        // Reverse order on createdAt puts the newest attendee first.
        Collections.sort(recentAttendees, Collections.reverseOrder(Utils.compareBy(i -> i.createdAt)));
        // Both lists are subList views of the same sorted list, not copies.
        mItems = recentAttendees.subList(0, Math.min(MAX_DISPLAYED, recentAttendees.size()));
        // With 8 named attendees, mItems holds the newest 5 and mAllAttendees the older 3. With 3,
        // there is no overflow and both fields refer to the same 3.
        mAllAttendees = recentAttendees.size() > mItems.size() ? recentAttendees.subList(mItems.size(), recentAttendees.size())
                : mItems;
    }

    private static boolean lessThenHourAgo(long timeNow, Date soMuchTimeAgo) {
        return (timeNow - soMuchTimeAgo.getTime()) <= 3600000L;
    }

    public List<AttendeeStripped> getItems() {
        return mItems;
    }

    public List<AttendeeStripped> getAllAttendees() {
        return mAllAttendees;
    }

    /**
     * If no attendee has a name, mItems is empty and Collections.max throws
     * NoSuchElementException.
     */
    @Override
    public Date getTimeStamp() {
        final AttendeeStripped item =
                Collections.max(mItems, Utils.compareBy(attendee -> attendee.createdAt));
        return item.createdAt;
    }

    @Override
    public EntryType getTimeLineType() {
        return EntryType.RECENT_ATTENDEES;
    }

    @Override
    public String getId() {
        return "recent-attendee";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RecentAttendeeItem that = (RecentAttendeeItem) o;

        if (mItems != null ? !mItems.equals(that.mItems) : that.mItems != null) return false;
        return !(mAllAttendees != null ? !mAllAttendees.equals(that.mAllAttendees) : that.mAllAttendees != null);

    }

    @Override
    public int hashCode() {
        int result = mItems != null ? mItems.hashCode() : 0;
        result = 31 * result + (mAllAttendees != null ? mAllAttendees.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RecentAttendeeItem{" +
                "mItems=" + mItems +
                ", mAllAttendees=" + mAllAttendees +
                '}';
    }
}
