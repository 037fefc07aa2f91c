/*
 * Common base for follow, note and schedule bookmarks. It bounds attrs to BookmarkAttrs, so every
 * subtype carries an event id, and asks each subtype to report its target, the target id and which
 * BookmarkType it counts as.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.model.briefcase.Briefcase;

public abstract class BookmarkBriefcase<T extends BookmarkBriefcase.BookmarkAttrs> extends Briefcase<T> {

    public static enum BookmarkType {
        favorite, note
    }

    public static class BookmarkAttrs {
        public String event;

        public BookmarkAttrs() {
        }

        public BookmarkAttrs(String event) {
            this.event = event;
        }
    }

    public BookmarkBriefcase() {
        super();
    }

    public BookmarkBriefcase(String id, T attrs, boolean isHidden) {
        super(id, attrs, isHidden);
    }

    public abstract Bookmarkable getTarget();

    public abstract String getTargetId();

    public abstract BookmarkType getBookmarkType();

    /**
     * Throws NullPointerException when attrs is unset.
     */
    public String getEventId() {
        return attrs.event;
    }
}
