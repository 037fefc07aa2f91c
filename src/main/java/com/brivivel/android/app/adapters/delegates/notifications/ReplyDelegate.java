/*
 * Handles notifications for reply stories. It passes ReplyStory to the shared story delegate and
 * supplies the title string and the small comment icon for these rows.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.ReplyStory;

public class ReplyDelegate extends AbstractStoryNotificationDelegate<ReplyStory> {

    public ReplyDelegate() {
        super(ReplyStory.class);
    }

    @Override
    protected int getTitleRes(boolean forImage) {
        // The flag chooses between two title strings: true returns the post message and false
        // returns the photo message.
        return forImage ?
                R.string.s_commented_your_post :
                R.string.s_commented_your_photo;
    }

    @Override
    protected int getSmallIconRes() {
        return R.drawable.ic_notification_comment;
    }
}
