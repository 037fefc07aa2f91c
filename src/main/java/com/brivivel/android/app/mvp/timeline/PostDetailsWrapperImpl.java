/*
 * Exposes a TimelineDetails record through SocialContentWrapper by reading its fields and its
 * attrs map; like and updateState write straight back into the wrapped details, so anyone else
 * holding that object sees the change.
 */
package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.attachment.Attachment;

import java.util.List;

public class PostDetailsWrapperImpl implements SocialContentWrapper {

    private final TimelineDetails details;

    public PostDetailsWrapperImpl(TimelineDetails details) {
        this.details = details;
    }

    @Override
    public String getId() {
        return details.id;
    }

    @Override
    public Attendee getOwner() {
        return details.owner;
    }

    @Override
    public boolean isLiked() {
        return details.isLiked;
    }

    @Override
    public void like(boolean yes) {
        details.isLiked = yes;
    }

    @Override
    public boolean isCommented() {
        return details.isReplied;
    }

    @Override
    public boolean isHidden() {
        // A missing hidden value counts as shown.
        return details.hidden != null && details.hidden.status();
    }

    @Override
    public boolean isHiddenBy(String by) {
        return by.equals(details.hidden.by());
    }

    @Override
    public void updateState(boolean isHidden) {
        // With no hidden value yet, starts from Hidden.shown() before applying the status; for
        // example null followed by updateState(true) stores shown().withStatus(true).
        details.hidden = (details.hidden != null ? details.hidden : Hidden.shown()).withStatus(isHidden);
    }

    @Override
    public boolean isDelivered() {
        // A post counts as delivered once it has a revision.
        return details.rev != null;
    }

    @Override
    public String getDownloadUrl() {
        return details.attrs.get("url");
    }

    @Override
    public String getRevision() {
        return details.rev;
    }

    @Override
    public String getText() {
        // Prefers title over text: attrs {title: A, text: B} gives A, and a title key that maps to
        // null still returns null rather than the text.
        return details.attrs.containsKey("title") ?
                details.attrs.get("title") :
                details.attrs.get("text");
    }

    @Override
    public List<Attachment> getAttachments() {
        return details.attachments;
    }
}
