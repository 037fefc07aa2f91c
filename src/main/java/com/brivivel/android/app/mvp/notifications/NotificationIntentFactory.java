/*
 * Builds Intents for announcements and stories, binding each one to the context and app id given
 * at construction. Announcements open either a notifications list in a modal event screen or the
 * guide screen. Stories open a post details screen inside the story's event.
 */
package com.brivivel.android.app.mvp.notifications;

import android.content.Context;
import android.content.Intent;

import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.ModalEventActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.NotificationsFragment;
import com.brivivel.android.app.fragments.PostDetailsFragment;
import com.brivivel.android.app.model.attendee.AbstractStory;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimeLinePostContentEntry;

public class NotificationIntentFactory {
    private final Context context;
    private final String appId;

    public NotificationIntentFactory(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    public Intent createAnnouncementIntent(boolean isJoined) {
        if (isJoined) {
            return ModalEventActivity.intent(context, appId, null, new NotificationsFragment());
        } else {
            final Intent intent = new Intent(context, GuideActivity.class);
            // Brings an already running guide screen to the front instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            BaseAppActivity.putArgs(intent, appId, null);
            return intent;
        }
    }

    public Intent createStoryIntent(AbstractStory story) {
        final String eventId = story.getEvent();
        final PostDetailsFragment fragment;
        // A null story, entry or target throws NullPointerException here or at contentEntry.id.
        final AbstractTimeLineContentEntry contentEntry = story.entry.target;
        // Post entries and their subclasses get false as the second flag, every other entry type
        // gets true, and the third flag is always false.
        if (contentEntry instanceof TimeLinePostContentEntry) {
            fragment = PostDetailsFragment.newInstance(contentEntry.id, false, false);
        } else {
            fragment = PostDetailsFragment.newInstance(contentEntry.id, true, false);
        }
        // Unlike announcements, which pass a null event id, this passes the story's own event id.
        return ModalEventActivity.intent(context, appId, eventId, fragment);
    }
}
