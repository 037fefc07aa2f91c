/*
 * Supplies the mention-notification title and small icon to the shared story notification binding.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.MentionStory;

public class MentionDelegate extends AbstractStoryNotificationDelegate<MentionStory> {

    public MentionDelegate() {
        super(MentionStory.class);
    }

    @Override
    protected int getTitleRes(boolean forImage) {
        // The base passes true when the target is a timeline post, which selects
        // s_mentioned_you_in_post; otherwise s_mentioned_you_in_photo is used.
        return forImage ?
                R.string.s_mentioned_you_in_post :
                R.string.s_mentioned_you_in_photo;
    }

    @Override
    protected int getSmallIconRes() {
        return R.drawable.ic_notification_mention;
    }
}
