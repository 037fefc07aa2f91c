/*
 * Supplies the like-notification title and small icon to the shared story notification binding.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.LikeStory;

public class LikeDelegate extends AbstractStoryNotificationDelegate<LikeStory> {

    public LikeDelegate() {
        super(LikeStory.class);
    }

    @Override
    protected int getTitleRes(boolean forImage) {
        // The base passes true when the target is a timeline post, which selects
        // s_liked_your_post; otherwise s_liked_your_photo is used.
        return forImage ?
                R.string.s_liked_your_post :
                R.string.s_liked_your_photo;
    }

    @Override
    protected int getSmallIconRes() {
        return R.drawable.ic_notification_like;
    }
}
