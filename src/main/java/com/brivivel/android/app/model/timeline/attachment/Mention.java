/*
 * Records one attendee mention inside the text of a post or photo and moves it between Android
 * components as a Parcelable. The convenience constructor derives length from the mentioned text.
 * CREATOR and writeToParcel handle the five fields in the same order, and equality covers every
 * field except type.
 */
package com.brivivel.android.app.model.timeline.attachment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mention of an attendee in the text of a post or photo: the mentioned name is the part
 * [offset, offset + length) of the text.
 */
public class Mention implements Attachment {

    /**
     * Reads type, id, text, offset and length in exactly the order writeToParcel writes them. If
     * the orders differ, strings land in the wrong fields or the ints are misread.
     */
    public static final Parcelable.Creator<Mention> CREATOR = new Parcelable.Creator<Mention>() {
        @Override
        public Mention createFromParcel(Parcel source) {
            Mention target = new Mention();
            target.type = source.readString();
            target.id = source.readString();
            target.text = source.readString();
            target.offset = source.readInt();
            target.length = source.readInt();
            return target;
        }

        @Override
        public Mention[] newArray(int size) {
            return new Mention[size];
        }
    };

    public String type = "mention";

    /**
     * Id of the mentioned attendee.
     */
    public String id;

    /**
     * Mentioned name, as it appears in the text.
     */
    public String text;

    public int offset;

    public int length;

    public Mention() {
    }

    /**
     * length is the character count of text, or 0 for null text. For text "Anna" at offset 10, the
     * mention covers [10, 14). type keeps its "mention" default.
     */
    public Mention(String id, String text, int offset) {
        this.id = id;
        this.text = text;
        this.offset = offset;
        this.length = text == null ? 0 : text.length();
    }

    @Override
    public String toString() {
        return "Mention{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", offset=" + offset +
                ", length=" + length +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Mention mention = (Mention) o;

        // type is not compared, so mentions with the same id, text, offset and length are equal
        // whatever their type.
        if (offset != mention.offset) return false;
        if (length != mention.length) return false;
        if (id != null ? !id.equals(mention.id) : mention.id != null) return false;
        return text != null ? text.equals(mention.text) : mention.text == null;
    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + offset;
        result = 31 * result + length;
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(id);
        dest.writeString(text);
        dest.writeInt(offset);
        dest.writeInt(length);
    }
}
