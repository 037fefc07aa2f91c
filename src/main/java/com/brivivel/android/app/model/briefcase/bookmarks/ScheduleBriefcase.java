/*
 * Schedule bookmark with the id "session:" plus the session id, not its own "schedule" type name,
 * so scheduling a session twice yields the same id.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.model.features.items.Session;

public class ScheduleBriefcase extends BookmarkBriefcase<ScheduleAttrs> {
    public static final String SCHEDULE = "schedule";

    public final String type = SCHEDULE;

    public ScheduleBriefcase() {
        super();
    }

    public ScheduleBriefcase(String eventId, Session session, int reminder, boolean hidden) {
        super("session:" + session.getId(),
              new ScheduleAttrs(eventId, session, reminder),
              hidden);
    }

    @Override
    public String getTargetId() {
        return attrs.session;
    }

    @Override
    public Bookmarkable getTarget() {
        // No Session object is stored, only its id, so this always returns null; getTargetId gives
        // the session id.
        return null;
    }

    @Override
    public BookmarkType getBookmarkType() {
        return BookmarkType.favorite;
    }
}
