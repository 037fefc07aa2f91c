/*
 * Shared fields of timeline content entries, deserialized by type. Jackson reads the JSON "type"
 * property and builds a TimeLinePostContentEntry for "post" or a TimeLinePhotoContentEntry for
 * "photo". The subclass adds its own attributes on top of the owner, dates, like and reply counts,
 * hidden state and attachments held here.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;
import java.util.List;

@JsonTypeInfo(
        property = "type",
        include = JsonTypeInfo.As.PROPERTY,
        use = JsonTypeInfo.Id.NAME)
@JsonSubTypes({
        @JsonSubTypes.Type(value = TimeLinePostContentEntry.class, name = "post"),
        @JsonSubTypes.Type(value = TimeLinePhotoContentEntry.class, name = "photo")
})

public abstract class AbstractTimeLineContentEntry {
    public String id;
    public String rev;
    public String event;
    public String apikey;

    // Both timestamps go through the full-date deserializer rather than Jackson's default Date
    // parsing.
    @JsonDeserialize(using = JsonUtils.FullDateDeserializer.class, as = Date.class)
    public Date createdAt;
    @JsonDeserialize(using = JsonUtils.FullDateDeserializer.class, as = Date.class)
    public Date updatedAt;

    // Per-viewer flags and totals only; the individual likes and replies themselves are not held
    // here.
    public boolean isLiked;
    public boolean isReplied;
    public int likes;
    public int replies;

    public Hidden hidden;
    public Attendee owner;
    public List<Attachment> attachments;


}
