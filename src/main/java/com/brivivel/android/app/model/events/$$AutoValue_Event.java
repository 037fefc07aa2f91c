/*
 * Immutable value holder for an Event. The constructor rejects a null id or card, and the
 * accessors return the stored fields. equals, hashCode and toString all cover the same seven
 * fields. Equality is by value against any Event read through its accessors, so an instance of
 * another Event implementation with equal fields compares equal.
 */
package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.attendee.Attendee;

abstract class $$AutoValue_Event extends Event {

    private final String id;
    private final boolean attended;
    private final boolean access;
    private final boolean suggested;
    private final Attendee attendee;
    private final Hidden hidden;
    private final EventCard card;

    $$AutoValue_Event(
            String id,
            boolean attended,
            boolean access,
            boolean suggested,
            Attendee attendee,
            Hidden hidden,
            EventCard card) {
        // id and card are required; attendee and hidden may be null, which equals and hashCode
        // handle with their own null branches.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        this.attended = attended;
        this.access = access;
        this.suggested = suggested;
        this.attendee = attendee;
        this.hidden = hidden;
        if (card == null) {
            throw new NullPointerException("Null card");
        }
        this.card = card;
    }

    @Override
    public String id() {
        return id;
    }

    @Override
    public boolean attended() {
        return attended;
    }

    @Override
    public boolean access() {
        return access;
    }

    @Override
    public boolean suggested() {
        return suggested;
    }

    @Override
    public Attendee attendee() {
        return attendee;
    }

    @Override
    public Hidden hidden() {
        return hidden;
    }

    @Override
    public EventCard card() {
        return card;
    }

    @Override
    public String toString() {
        // Prints every field under the label Event, with null fields shown as "null".
        return "Event{"
                + "id=" + id + ", "
                + "attended=" + attended + ", "
                + "access=" + access + ", "
                + "suggested=" + suggested + ", "
                + "attendee=" + attendee + ", "
                + "hidden=" + hidden + ", "
                + "card=" + card
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Uses instanceof Event rather than an exact class check, and reads the other side only
        // through its accessors.
        if (o instanceof Event) {
            Event that = (Event) o;
            return (this.id.equals(that.id()))
                    && (this.attended == that.attended())
                    && (this.access == that.access())
                    && (this.suggested == that.suggested())
                    && ((this.attendee == null) ? (that.attendee() == null) : this.attendee.equals(that.attendee()))
                    && ((this.hidden == null) ? (that.hidden() == null) : this.hidden.equals(that.hidden()))
                    && (this.card.equals(that.card()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds each field in equals order: xor its hash into h, then multiply by 1000003, letting
        // int overflow wrap. Null fields add 0, and booleans add 1231 for true or 1237 for false,
        // the values Boolean.hashCode gives, so equal objects hash equally.
        int h = 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.attended ? 1231 : 1237;
        h *= 1000003;
        h ^= this.access ? 1231 : 1237;
        h *= 1000003;
        h ^= this.suggested ? 1231 : 1237;
        h *= 1000003;
        h ^= (attendee == null) ? 0 : this.attendee.hashCode();
        h *= 1000003;
        h ^= (hidden == null) ? 0 : this.hidden.hashCode();
        h *= 1000003;
        h ^= this.card.hashCode();
        return h;
    }

}
