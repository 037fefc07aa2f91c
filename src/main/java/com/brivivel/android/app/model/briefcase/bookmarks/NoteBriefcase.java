/*
 * Note bookmark whose id is "note:" plus a random UUID, so each new note gets a fresh id and one
 * target can carry many notes.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Bookmarkable;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.UUID;

public class NoteBriefcase extends BookmarkBriefcase<NoteAttrs> {
    public static final String NOTE = "note";

    public final String type = NOTE;

    public NoteBriefcase() {}

    public NoteBriefcase(String eventId, String text, Bookmarkable target, boolean isHidden) {
        super(NOTE + ":" + UUID.randomUUID().toString(),
              new NoteAttrs(eventId, text, target),
              isHidden);
    }

    @Override
    public Bookmarkable getTarget() {
        return attrs.target;
    }

    @Override
    public String getTargetId() {
        // Returns an empty string rather than null when the note has no target.
        return attrs.target != null ? attrs.target.getId() : "";
    }

    @Override
    public BookmarkType getBookmarkType() {
        return BookmarkType.note;
    }

    @JsonIgnore
    public boolean wasFeatureRemoved = false;
}
