/*
 * Models one chat message as read from JSON: an outer id and rev wrapping a MessageEntry that
 * carries the event, the sender and recipient badges, the text, the hidden state and the
 * timestamps. Messages sort by id when both sides have one, and otherwise by the entry's creation
 * time. Equality and hash codes cover every field at both levels, and each check treats two nulls
 * as equal, so hashCode stays consistent with equals.
 */
package com.brivivel.android.app.model.chat;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.Hidden;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.utils.JsonUtils;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.Date;

public class Message implements Identifiable, Comparable<Message> {

    public String id;

    public String rev;

    public MessageEntry entry;

    public Message() { }

    /**
     * Builds a message locally. Its rev and the entry's id, rev, event, hidden and updatedAt stay
     * null, and createdAt is set to the current time, which compareTo falls back to when either id
     * is null.
     */
    public Message(String id, String comment, Badge fromBadge, Badge toBadge) {
        this.id = id;
        this.entry = new MessageEntry();
        this.entry.fromBadge = fromBadge;
        this.entry.toBadge = toBadge;
        this.entry.text = comment;
        this.entry.createdAt = new Date();
    }

    /**
     * Ids compare as plain strings, not numbers: "a10" sorts before "a9" because '1' < '9'. Only
     * when either side lacks an id are the entries' createdAt dates compared, so in that case both
     * entries and their createdAt must be non-null.
     */
    @Override
    public int compareTo(Message another) {
        if (id == null || another.id == null) {
            return entry.createdAt.compareTo(another.entry.createdAt);
        } else {
            return id.compareTo(another.getId());
        }
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Prints the entry through MessageEntry.toString, which shows only its text.
     */
    @Override
    public String toString() {
        return "Message{" +
                "entry=" + entry +
                ", id='" + id + '\'' +
                '}';
    }

    /**
     * Payload of a message. Its own id and rev are separate from the outer Message's id and rev,
     * and they count for equality in their own right.
     */
    public static class MessageEntry {

        public String event;

        /**
         * Both timestamps are read with JsonUtils.FullDateDeserializer instead of Jackson's
         * default date handling.
         */
        @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
        public Date createdAt;

        @JsonDeserialize(as = Date.class, using = JsonUtils.FullDateDeserializer.class)
        public Date updatedAt;

        public Hidden hidden;

        public Badge fromBadge;
        public Badge toBadge;

        public String text;

        public String id;

        public String rev;

        /**
         * Compares all nine fields one by one; a null field matches only a null field in the other
         * entry.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof MessageEntry)) return false;

            MessageEntry that = (MessageEntry) o;

            if (createdAt != null ? !createdAt.equals(that.createdAt) : that.createdAt != null)
                return false;
            if (event != null ? !event.equals(that.event) : that.event != null) return false;
            if (fromBadge != null ? !fromBadge.equals(that.fromBadge) : that.fromBadge != null)
                return false;
            if (hidden != null ? !hidden.equals(that.hidden) : that.hidden != null) return false;
            if (id != null ? !id.equals(that.id) : that.id != null) return false;
            if (rev != null ? !rev.equals(that.rev) : that.rev != null) return false;
            if (text != null ? !text.equals(that.text) : that.text != null) return false;
            if (toBadge != null ? !toBadge.equals(that.toBadge) : that.toBadge != null)
                return false;
            return !(updatedAt != null ? !updatedAt.equals(that.updatedAt) : that.updatedAt != null);

        }

        /**
         * Combines the same nine fields that equals checks, using the usual 31 multiplier and
         * counting null fields as 0, so equal entries get equal hashes.
         */
        @Override
        public int hashCode() {
            int result = toBadge != null ? toBadge.hashCode() : 0;
            result = 31 * result + (fromBadge != null ? fromBadge.hashCode() : 0);
            result = 31 * result + (id != null ? id.hashCode() : 0);
            result = 31 * result + (rev != null ? rev.hashCode() : 0);
            result = 31 * result + (createdAt != null ? createdAt.hashCode() : 0);
            result = 31 * result + (updatedAt != null ? updatedAt.hashCode() : 0);
            result = 31 * result + (event != null ? event.hashCode() : 0);
            result = 31 * result + (hidden != null ? hidden.hashCode() : 0);
            result = 31 * result + (text != null ? text.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "MessageEntry{" +
                    "text='" + text + '\'' +
                    '}';
        }
    }

    /**
     * Two messages are equal when entry, id and rev all match, with the entries compared through
     * MessageEntry.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Message)) return false;

        Message message = (Message) o;

        if (entry != null ? !entry.equals(message.entry) : message.entry != null) return false;
        if (id != null ? !id.equals(message.id) : message.id != null) return false;
        return !(rev != null ? !rev.equals(message.rev) : message.rev != null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (rev != null ? rev.hashCode() : 0);
        result = 31 * result + (entry != null ? entry.hashCode() : 0);
        return result;
    }
}
