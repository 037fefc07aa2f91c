package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;

/**
 * Holds the header of the section that is at the top of a list, laid over that list.
 * The list calls {@link #doTheStickyThing(RecyclerView, StickyHeaderSectionIndexer)} when it
 * scrolls or changes: the layout asks the indexer to bind the current section into the header,
 * and pushes the header up while the header of the next section comes under it.
 */
public class StickyHeaderLayout extends FrameLayout {

    private final int[] location = new int[2];

    private int currentSection = -1;
    private Object currentSectionObject;

    private RecyclerView pendingList;
    private StickyHeaderSectionIndexer pendingIndexer;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Updates the header to the section at the top of the list and its offset.
     */
    public void doTheStickyThing(RecyclerView recyclerView, StickyHeaderSectionIndexer sectionIndexer) {
        if (recyclerView == null || sectionIndexer == null) {
            return;
        }

        if (recyclerView.hasPendingAdapterUpdates() || recyclerView.isLayoutRequested()) {
            // the list's children are not those of its new data yet: wait for its layout
            updateAfterLayout(recyclerView, sectionIndexer);
            return;
        }
        updateHeader(recyclerView, sectionIndexer);
    }

    private void updateAfterLayout(RecyclerView recyclerView, StickyHeaderSectionIndexer sectionIndexer) {
        pendingIndexer = sectionIndexer;
        if (pendingList == recyclerView) {
            return;
        }
        if (pendingList != null) {
            pendingList.getViewTreeObserver().removeOnGlobalLayoutListener(afterLayoutListener);
        }
        pendingList = recyclerView;
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(afterLayoutListener);
    }

    private final ViewTreeObserver.OnGlobalLayoutListener afterLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    RecyclerView list = pendingList;
                    StickyHeaderSectionIndexer indexer = pendingIndexer;
                    pendingList = null;
                    pendingIndexer = null;
                    if (list != null) {
                        list.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        updateHeader(list, indexer);
                    }
                }
            };

    private void updateHeader(RecyclerView recyclerView, StickyHeaderSectionIndexer sectionIndexer) {
        // the header's own top (without its offset) in the list's coordinates
        recyclerView.getLocationInWindow(location);
        final int listTop = location[1];
        getLocationInWindow(location);
        final int headerTop = location[1] - Math.round(getTranslationY()) - listTop;
        final int headerBottom = headerTop + getHeight();

        // the first item that is still visible below the header's top
        int firstPosition = RecyclerView.NO_POSITION;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int position = recyclerView.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || child.getBottom() <= headerTop) {
                continue;
            }
            if (firstPosition == RecyclerView.NO_POSITION || position < firstPosition) {
                firstPosition = position;
            }
        }

        final int section = firstPosition == RecyclerView.NO_POSITION
                ? -1 : sectionIndexer.getSectionForPosition(firstPosition);
        if (section < 0) {
            currentSection = -1;
            currentSectionObject = null;
            setContentVisible(false);
            setTranslationY(0);
            return;
        }

        final Object[] sections = sectionIndexer.getSections();
        final Object sectionObject = sections != null && section < sections.length ? sections[section] : null;
        if (section != currentSection || sectionObject != currentSectionObject) {
            sectionIndexer.updateHeaderView(this, section);
            currentSection = section;
            currentSectionObject = sectionObject;
        }
        setContentVisible(true);

        // the header of the next section pushes this one out
        int offset = 0;
        final int nextSectionPosition = sectionIndexer.getPositionForSection(section + 1);
        if (nextSectionPosition >= 0) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(nextSectionPosition);
            if (holder != null) {
                int nextTop = holder.itemView.getTop();
                if (nextTop < headerBottom) {
                    offset = Math.max(nextTop - headerBottom, -getHeight());
                }
            }
        }
        setTranslationY(offset);
    }

    private void setContentVisible(boolean visible) {
        final int visibility = visible ? VISIBLE : INVISIBLE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != visibility) {
                child.setVisibility(visibility);
            }
        }
    }
}
