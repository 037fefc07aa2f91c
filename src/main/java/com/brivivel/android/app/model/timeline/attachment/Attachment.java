/*
 * Marks a parcelable timeline attachment whose concrete class Jackson picks from the JSON "type"
 * property; "mention" yields Mention, and an unrecognised type deserializes to null.
 */
package com.brivivel.android.app.model.timeline.attachment;

import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(include = JsonTypeInfo.As.PROPERTY, property = "type", use = JsonTypeInfo.Id.NAME, visible = true, defaultImpl = Void.class)
@JsonSubTypes({
        @JsonSubTypes.Type(value = Mention.class, name = "mention"),
})
public interface Attachment extends Parcelable {}
