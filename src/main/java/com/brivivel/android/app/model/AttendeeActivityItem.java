/*
 * Marks timeline items that can appear in an attendee's activity and lets Jackson choose the
 * concrete class from the JSON "type" property; for example, "like-story" becomes LikeStory and
 * "display-group" becomes TimeLineDisplayGroup.
 */
package com.brivivel.android.app.model;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.attendee.LikeStory;
import com.brivivel.android.app.model.attendee.MentionStory;
import com.brivivel.android.app.model.attendee.ReplyStory;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePost;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * Item of an attendee's activity, deserialized by its "type" property.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({ @JsonSubTypes.Type(value = TimeLinePost.class, name = "post"),
                @JsonSubTypes.Type(value = TimeLineDisplayGroup.class, name = "display-group"),
                @JsonSubTypes.Type(value = LikeStory.class, name = "like-story"),
                @JsonSubTypes.Type(value = ReplyStory.class, name = "reply-story"),
                @JsonSubTypes.Type(value = MentionStory.class, name = "mention-story") })
public interface AttendeeActivityItem extends Identifiable, TimeLineItem {
    // Has one constant per registered JSON subtype plus OTHER, which no type name maps to.
    enum ActivityType {
        POST,
        DISPLAY_GROUP,
        LIKE_STORY,
        REPLY_STORY,
        MENTION_STORY,
        OTHER
    }

    // Implementations choose the constant; the enum is not tied to the JSON type names.
    ActivityType getAttendeeActivityType();
}
