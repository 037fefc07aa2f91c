/*
 * Defines the common record that every briefcase subtype extends: identity, owner, revision,
 * visibility, a timestamp, and a typed attrs payload. When Jackson reads JSON, it uses the 'type'
 * property to pick the subclass. Records are not changed in place when the revision changes:
 * withRev returns a shallow copy instead. Equality and hashing compare all six fields plus the
 * exact runtime class.
 */
package com.brivivel.android.app.model.briefcase;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowBriefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;
import com.brivivel.android.app.model.briefcase.bookmarks.ScheduleBriefcase;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
* Briefcase wrapper. The concrete subtype is chosen by the 'type' property.
*/
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type",
        defaultImpl = Void.class, /* Have no defaultImpl */ visible = true /* make 'type' virtual property */)
@JsonSubTypes({
        // Each name comes from a constant on its subclass, so the JSON 'type' value and the Java
        // constant stay in one place.
        @JsonSubTypes.Type(value = FollowBriefcase.class, name = FollowBriefcase.FOLLOW),
        @JsonSubTypes.Type(value = NotificationClearBriefcase.class,
                name = NotificationClearBriefcase.NC_CLEAR),
        @JsonSubTypes.Type(value = ScheduleBriefcase.class, name = ScheduleBriefcase.SCHEDULE),
        @JsonSubTypes.Type(value = ChatReadBriefcase.class, name = ChatReadBriefcase.CHAT_READ),
        @JsonSubTypes.Type(value = ChatClearBriefcase.class, name = ChatClearBriefcase.CHAT_CLEAR),
        @JsonSubTypes.Type(value = ChatBlockBriefcase.class, name = ChatBlockBriefcase.CHAT_BLOCK),
        @JsonSubTypes.Type(value = NotificationReadBriefcase.class,
                name = NotificationReadBriefcase.NC_READ),
        @JsonSubTypes.Type(value = CouchmarkBriefcase.class,
                name = CouchmarkBriefcase.COUCHMARK),
        @JsonSubTypes.Type(value = AdsHideBriefcase.class, name = AdsHideBriefcase.ADS_HIDE),
        @JsonSubTypes.Type(value = NoteBriefcase.class, name = NoteBriefcase.NOTE),
        @JsonSubTypes.Type(value = RatingBriefcase.class, name = RatingBriefcase.TYPE_RATING),
        @JsonSubTypes.Type(value = ContentHideBriefcase.class,
                name = ContentHideBriefcase.CONTENT_HIDE)
})
public abstract class Briefcase<T> implements Identifiable, Cloneable {
    // Returned by getId for the Identifiable contract.
    public String id;
    public String ownerId;
    public String rev;
    // Defaults to shown, so a record built by the no-argument constructor is visible until JSON
    // supplies another value.
    public Hidden hidden = Hidden.shown();
    // Seconds, not milliseconds, when set by the three-argument constructor.
    public long timestamp;

    // Subtype-specific payload; its class is fixed by each subclass's type argument.
    public T attrs;

    // Used by Jackson, which then fills the public fields from JSON.
    public Briefcase() { }

    public Briefcase(String id, T attrs, boolean hidden) {
        this.id = id;
        // Owner and revision start empty rather than null, so equals and hashCode see "" here.
        this.ownerId = "";
        this.rev = "";
        this.hidden = hidden ? Hidden.shown() : Hidden.hidden("deleted from briefcase");
        // Integer division truncates, for example 1700000123456 ms becomes 1700000123 s.
        this.timestamp = System.currentTimeMillis() / 1000;
        this.attrs = attrs;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return attrs.toString();
    }

    /** A copy of this record with the given revision; this record, shared with earlier states, stays as it is. */
    @SuppressWarnings("unchecked")
    public Briefcase<T> withRev(String rev) {
        try {
            // Object.clone, unless a subclass overrides it, copies fields shallowly, so the copy
            // shares the same attrs and hidden objects.
            Briefcase<T> copy = (Briefcase<T>) clone();
            copy.rev = rev;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Unreachable in practice, because the class implements Cloneable.
            throw new AssertionError(e);
        }
    }

    // Kept out of JSON so it is not written as an extra property.
    @JsonIgnore
    public boolean isBriefcaseHidden() {
        // A null hidden is treated as not hidden.
        return hidden != null && hidden.status();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison: two different subtypes with identical fields are never equal.
        if (o == null || getClass() != o.getClass()) return false;

        Briefcase<?> briefcase = (Briefcase<?>) o;

        if (timestamp != briefcase.timestamp) return false;
        if (id != null ? !id.equals(briefcase.id) : briefcase.id != null) return false;
        if (rev != null ? !rev.equals(briefcase.rev) : briefcase.rev != null) return false;
        if (ownerId != null ? !ownerId.equals(briefcase.ownerId) : briefcase.ownerId != null)
            return false;
        if (hidden != null ? !hidden.equals(briefcase.hidden) : briefcase.hidden != null)
            return false;
        return attrs != null ? attrs.equals(briefcase.attrs) : briefcase.attrs == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (rev != null ? rev.hashCode() : 0);
        result = 31 * result + (ownerId != null ? ownerId.hashCode() : 0);
        result = 31 * result + (hidden != null ? hidden.hashCode() : 0);
        // Folds the 64-bit timestamp into an int by XOR-ing its high half into its low half.
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        result = 31 * result + (attrs != null ? attrs.hashCode() : 0);
        return result;
    }
}
