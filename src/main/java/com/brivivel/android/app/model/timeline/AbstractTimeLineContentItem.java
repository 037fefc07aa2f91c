/*
 * Base for timeline items that Jackson picks by the JSON "type" property: a TimeLinePost,
 * TimeLineDisplayGroup or TimeLinePhoto. Alongside the server id and rev it keeps client-side
 * state that JSON never touches: a sending status, a fake flag and a sharing map. Subclasses
 * expose their payload through getContent. equals and hashCode take that client-side status into
 * account.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.providers.timeline.SendingStatus;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Collections;
import java.util.Map;

/**
 * With defaultImpl set to Void, Jackson yields null for an unknown or missing type instead of
 * failing.
 */
@JsonTypeInfo(
        defaultImpl = Void.class,
        property = "type",
        include = JsonTypeInfo.As.PROPERTY,
        use = JsonTypeInfo.Id.NAME)
@JsonSubTypes({
        @JsonSubTypes.Type(value = TimeLinePost.class, name = "post"),
        @JsonSubTypes.Type(value = TimeLineDisplayGroup.class, name = "display-group"),
        @JsonSubTypes.Type(value = TimeLinePhoto.class, name = "photo")
})

public abstract class AbstractTimeLineContentItem
        implements Identifiable, TimeLineItem {
    public String id;
    public String rev;

    // status, fake and sharedToMap are skipped by Jackson and only ever set in code; status starts
    // as NONE and the sharing map starts empty.
    @JsonIgnore
    public SendingStatus status = SendingStatus.NONE;
    @JsonIgnore
    public boolean fake = false;

    @JsonIgnore
    public Map<String, Boolean> sharedToMap = Collections.emptyMap();

    @Override
    public String getId() {
        return id;
    }

    // Each subclass returns its payload as the matching content entry type.
    public abstract AbstractTimeLineContentEntry getContent();

    // Uses instanceof, so items of different subclasses with the same id, rev, status and fake
    // flag compare equal. The same id and rev with a different sending status or fake flag count
    // as different items.
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AbstractTimeLineContentItem)) return false;

        AbstractTimeLineContentItem that = (AbstractTimeLineContentItem) o;

        if (fake != that.fake) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (rev != null ? !rev.equals(that.rev) : that.rev != null) return false;
        return status == that.status;

    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals. status must be non-null here, since its hashCode is
        // called directly.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (rev != null ? rev.hashCode() : 0);
        result = 31 * result + status.hashCode();
        result = 31 * result + (fake ? 1 : 0);
        return result;
    }
}
