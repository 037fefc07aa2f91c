/*
 * Declares what the post-action presenter and helper need from a timeline item: its id, plus like
 * and hidden flags that both read and update after actions succeed, delivery status and media
 * details.
 */
package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.attachment.Attachment;

import java.util.List;

public interface SocialContentWrapper {
    String getId();
    Attendee getOwner();

    boolean isLiked();
    void like(boolean yes);

    boolean isCommented();

    boolean isHidden();
    boolean isHiddenBy(String by);
    void updateState(boolean isHidden);

    boolean isDelivered();

    String getDownloadUrl();
    String getRevision();
    String getText();
    List<Attachment> getAttachments();
}
