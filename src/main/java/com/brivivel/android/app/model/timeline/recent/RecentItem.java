/*
 * Base for timeline entries that bundle several recent items of one kind. The constructor keeps
 * only items within an hour of the newest one, sorted newest first. The subclass supplies each
 * item's time and the entry kind. Equality depends only on the kept items.
 */
package com.brivivel.android.app.model.timeline.recent;

import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public abstract class RecentItem<T> implements TimeLineItem {
    private final List<T> mItems = new ArrayList<>();

    /**
     * getItemTimeStamp is called here, before subclass fields are set, so implementations must
     * rely only on their argument. A null or empty list leaves mItems empty.
     */
    public RecentItem(List<T> items) {
        if (items != null && items.size() != 0) {
            final Comparator<T> comparator = Utils.compareBy(this::getItemTimeStamp);
            final T max = Collections.max(items, comparator);
            final long timeNow = getItemTimeStamp(max).getTime();

            for (T item : items)
                if (lessThenHourAgo(timeNow, getItemTimeStamp(item)))
                    mItems.add(item);
            Collections.sort(mItems, comparator);
            // Sort ascending, then reverse, to get newest first.
            Collections.reverse(mItems);
        }
    }

    private static boolean lessThenHourAgo(long timeNow, Date soMuchTimeAgo) {
        return (timeNow - soMuchTimeAgo.getTime()) <= 3600000L;
    }

    @Override
    public Date getTimeStamp() {
        // Throws NoSuchElementException when nothing was kept.
        final T item = Collections.max(mItems, Utils.compareBy(this::getItemTimeStamp));
        return getItemTimeStamp(item);
    }

    protected abstract Date getItemTimeStamp(T entity);

    public abstract EntryType getTimeLineType();

    public List<T> getItems() {
        return mItems;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecentItem)) return false;

        RecentItem that = (RecentItem) o;

        return !(mItems != null ? !mItems.equals(that.mItems) : that.mItems != null);

    }

    @Override
    public int hashCode() {
        return mItems != null ? mItems.hashCode() : 0;
    }
}
