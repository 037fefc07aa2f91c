/*
 * Defines the shared notification contract and lets Jackson pick the concrete class from the JSON
 * "type" property, mapping four names to the story and announcement classes. Because defaultImpl
 * is Void, a missing or unrecognized type deserializes to null instead of failing.
 */
package com.brivivel.android.app.model.notifications;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.Timestamped;
import com.brivivel.android.app.model.attendee.LikeStory;
import com.brivivel.android.app.model.attendee.MentionStory;
import com.brivivel.android.app.model.attendee.ReplyStory;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonSubTypes({
        @JsonSubTypes.Type(value = LikeStory.class, name = "like-story"),
        @JsonSubTypes.Type(value = ReplyStory.class, name = "reply-story"),
        @JsonSubTypes.Type(value = MentionStory.class, name = "mention-story"),
        @JsonSubTypes.Type(value = Announcement.class, name = "announcement-entry")
})
@JsonTypeInfo(defaultImpl = Void.class, use = JsonTypeInfo.Id.NAME, property = "type", include = JsonTypeInfo.As.PROPERTY)
public interface Notification extends Identifiable, Timestamped {
    String getEventName();
    String getEventIcon();
    String getEvent();
}
