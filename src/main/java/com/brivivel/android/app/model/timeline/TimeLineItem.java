/*
 * Contract for anything placed in a timeline: an identifiable, timestamped item that names its
 * EntryType. The types cover posts, photos, stories, recent-content blocks, quick-poll states,
 * login, map, about, sponsor ads and OTHER.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.Timestamped;

public interface TimeLineItem extends Identifiable, Timestamped {

    EntryType getTimeLineType();

    enum EntryType {
        POST,
        PHOTO,
        PHOTO_GROUP,
        LIKE_STORY,
        REPLY_STORY,
        MENTION_STORY,
        RECENT_ATTENDEES,
        RECENT_TWITTER,
        RECENT_NEWS,
        QUICK_POLL_QUESTION,
        QUICK_POLL_THANKS,
        QUICK_POLL_RESULT,
        QUICK_POLL_HIDDEN,
        LOGIN,
        MAP,
        ABOUT,
        SPONSOR_ADS_SIMPLE,
        SPONSOR_ADS_GALLERY,
        SPONSOR_ADS_SESSION,
        OTHER
    }
}
