package com.brivivel.android.app.utils;

import android.widget.SectionIndexer;

import com.brivivel.android.app.widget.StickyHeaderLayout;

/**
 * Extends a {@link SectionIndexer} to notify the {@link StickyHeaderLayout} when the sticky header has
 * changed to a new section.
 */
public interface StickyHeaderSectionIndexer extends SectionIndexer {
    void updateHeaderView(StickyHeaderLayout stickyHeaderLayout, int currentSection);
}
