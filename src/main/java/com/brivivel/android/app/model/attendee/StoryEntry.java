/*
 * Generic story record linking an acting Attendee, a timeline content target and a typed
 * like-or-reply object, with a Hidden state and creation and update times. T is bounded by
 * TimelineDetails.LikeOrReply, so only like or reply details can fill the object field.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

public class StoryEntry<T extends TimelineDetails.LikeOrReply> {
    public String rev;
    public String id;
    public String verb;

    public Attendee actor;
    public AbstractTimeLineContentEntry target;
    public T object;
    public Hidden hidden;

    /**
     * Both timestamps are parsed by JsonUtils.FullDateDeserializer instead of Jackson's default
     * Date handling.
     */
    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date createdAt;
    @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
    public Date updatedAt;
}
