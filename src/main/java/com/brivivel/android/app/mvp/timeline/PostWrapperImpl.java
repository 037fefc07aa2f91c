/*
 * Exposes a timeline content entry through SocialContentWrapper, the same contract as the details
 * wrapper. Common fields come from AbstractTimeLineContentEntry, while the download URL and text
 * depend on whether the entry is a photo or a post. like and updateState change the wrapped entry
 * in place.
 */
package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;
import com.brivivel.android.app.model.timeline.attachment.Attachment;

import java.util.List;

public class PostWrapperImpl implements SocialContentWrapper {

    private final AbstractTimeLineContentEntry entry;

    public PostWrapperImpl(AbstractTimeLineContentEntry entry) {
        this.entry = entry;
    }

    @Override
    public String getId() {
        return entry.id;
    }

    @Override
    public Attendee getOwner() {
        return entry.owner;
    }

    @Override
    public boolean isLiked() {
        return entry.isLiked;
    }

    @Override
    public void like(boolean yes) {
        entry.isLiked = yes;
    }

    @Override
    public boolean isCommented() {
        return entry.isReplied;
    }

    @Override
    public boolean isHidden() {
        // A null hidden value counts as shown.
        return entry.hidden != null && entry.hidden.status();
    }

    @Override
    public boolean isHiddenBy(String by) {
        return by.equals(entry.hidden.by());
    }

    @Override
    public void updateState(boolean hidden) {
        // Builds on the existing hidden value, or on Hidden.shown() when none is set, and replaces
        // the field with the withStatus result.
        entry.hidden = (entry.hidden != null ? entry.hidden : Hidden.shown()).withStatus(hidden);
    }

    @Override
    public boolean isDelivered() {
        return entry.rev != null;
    }

    @Override
    public String getRevision() {
        return entry.rev;
    }

    @Override
    public List<Attachment> getAttachments() {
        return entry.attachments;
    }

    @Override
    public String getDownloadUrl() {
        // Non-photo entries have no URL and yield an empty string rather than null.
        return (entry instanceof TimeLinePhotoContentEntry) ?
                ((TimeLinePhotoContentEntry) entry).attrs.url :
                "";
    }

    @Override
    public String getText() {
        // Photos return their title; every other entry is cast to TimeLinePostContentEntry, so an
        // entry of any third subclass throws ClassCastException here.
        return (entry instanceof TimeLinePhotoContentEntry) ?
                ((TimeLinePhotoContentEntry) entry).attrs.title :
                ((TimeLinePostContentEntry) entry).attrs.text;
    }
}
