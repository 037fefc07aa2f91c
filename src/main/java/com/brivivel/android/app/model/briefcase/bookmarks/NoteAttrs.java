/*
 * Note attrs carry free text, a list of tagged bookmarkables and a target. The public constructor
 * tags only the target, and the Jackson creator fills target from the first tag when none is
 * given. List elements pass one by one through the JsonUtils content serializer and deserializer.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.Collections;
import java.util.List;

public class NoteAttrs extends BookmarkBriefcase.BookmarkAttrs {

    public String text;

    @JsonDeserialize(contentUsing = JsonUtils.NoteAttrsTagsContentDeserializer.class)
    @JsonSerialize(contentUsing = JsonUtils.NoteAttrsTagsContentSerializer.class)
    public List<Bookmarkable> tags = Collections.emptyList();

    /**
     * Object which has the note
     */
    public Bookmarkable target;

    public NoteAttrs(String event, String text, Bookmarkable target) {
        // singletonList gives an immutable one-element list; a null target yields [null], which is
        // non-empty, so the fallback reads null and target stays null.
        this(event, text, target, Collections.singletonList(target));
    }

    // The target object may be null here. In case there is no target, but there are tags,
    // then first tag becomes the target.
    @JsonCreator
    NoteAttrs(@JsonProperty("event") String event,
              @JsonProperty("text") String text,
              @JsonProperty("target") Bookmarkable target,
              @JsonProperty("tags") List<Bookmarkable> tags) {
        super(event);
        this.text = text;
        // tags is assigned as given, so a JSON body without tags leaves it null rather than the
        // empty-list default.
        this.tags = tags;
        this.target = target;

        if (this.target == null && tags != null && !tags.isEmpty()) {
            this.target = tags.get(0);
        }
    }

    @Override
    public String toString() {
        return "NoteAttrs{" +
                       "text='" + text + '\'' +
                       ", tags=" + tags +
                       '}';
    }
}
