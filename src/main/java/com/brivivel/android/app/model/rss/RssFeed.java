/*
 * Holds a parsed RSS feed and its entries, and lets each entry travel through an Android Parcel.
 * writeToParcel writes the entry fields in a fixed order, and the private Parcel constructor,
 * reached through CREATOR, reads them back in that same order. Any field added to one side must be
 * added at the same position on the other.
 */
package com.brivivel.android.app.model.rss;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonFormat;

import java.util.Date;
import java.util.List;

public class RssFeed {
    public String title;
    public String author;
    public String feedUrl;
    public String link;
    public String description;
    public List<RssEntry> entries;

    public static class RssEntry implements Parcelable {
        public String title;
        public String link;
        public String author;

        /**
         * The date is read and written as a string with day, English three-letter month,
         * four-digit year, 24-hour time and a numeric zone offset, whatever the device locale.
         */
        @JsonFormat(locale = "en_US", shape = JsonFormat.Shape.STRING, pattern = "dd MMM yyyy HH:mm:ss Z")
        public Date publishedDate;
        public String content;
        public String contentSnippet;
        public String imageURL;

        public RssEntry() {
        }

        private RssEntry(Parcel in) {
            title = in.readString();
            link = in.readString();
            author = in.readString();
            // A zero flag byte means no date was written, so the long is read only when the flag
            // is nonzero, matching writeToParcel.
            publishedDate = in.readByte() != 0 ? new Date(in.readLong()) : null;
            content = in.readString();
            contentSnippet = in.readString();
            imageURL = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(link);
            dest.writeString(author);
            // A Parcel cannot hold a null Date directly, so a presence byte comes before the
            // optional millisecond value.
            dest.writeByte((byte) (publishedDate != null ? 1 : 0));
            if (publishedDate != null) dest.writeLong(publishedDate.getTime());
            dest.writeString(content);
            dest.writeString(contentSnippet);
            dest.writeString(imageURL);
        }

        public static final Creator<RssEntry> CREATOR = new Creator<RssEntry>() {

            @Override
            public RssEntry createFromParcel(Parcel source) {
                return new RssEntry(source);
            }

            @Override
            public RssEntry[] newArray(int size) {
                return new RssEntry[size];
            }
        };

        @Override
        public String toString() {
            return title;
        }
    }
}
