/*
 * Schedule attrs keep the session's id rather than the Session object, plus a reminder integer;
 * the constructor needs a non-null session.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.model.features.items.Session;

public class ScheduleAttrs extends BookmarkBriefcase.BookmarkAttrs {
    public String session;
    public int reminder;

    public ScheduleAttrs() {
        super();
    }

    public ScheduleAttrs(String event, Session session, int reminder) {
        super(event);
        this.reminder = reminder;
        this.session = session.getId();
    }
}
