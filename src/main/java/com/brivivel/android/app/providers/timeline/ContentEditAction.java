/*
 * Holds one pending edit of a post or photo: the target content id, the revision it was based on,
 * the new text and attachments, and a sending status that LocalTimelineManager moves between
 * SENDING, SENT and FAILED as the edit request runs.
 */
package com.brivivel.android.app.providers.timeline;

import com.brivivel.android.app.model.timeline.attachment.Attachment;

import java.util.List;

public class ContentEditAction {
    public final String id;
    /**
     * Replaced by the revision from the server reply when the edit succeeds, and then compared
     * with loaded revisions to decide when the edit can be forgotten.
     */
    public String rev;
    public SendingStatus status;
    public final String text;
    public final List<Attachment> attachments;
    /**
     * Chooses between the photo and post edit requests and the wording of the failure message.
     */
    final boolean photo;

    public ContentEditAction(String id,
                             String rev,
                             SendingStatus status,
                             String text,
                             List<Attachment> attachments,
                             boolean photo) {
        this.id = id;
        this.rev = rev;
        this.status = status;
        this.text = text;
        this.attachments = attachments;
        this.photo = photo;
    }
}
