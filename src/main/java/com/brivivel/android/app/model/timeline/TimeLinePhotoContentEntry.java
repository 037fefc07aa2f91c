/*
 * Photo variant of a timeline content entry, built for JSON type "photo", adding a title and URL.
 * Jackson skips localImageUri.
 */
package com.brivivel.android.app.model.timeline;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonIgnore;

public class TimeLinePhotoContentEntry extends AbstractTimeLineContentEntry {

    public PhotoAttrs attrs;

    public static class PhotoAttrs {
        public String title;
        public String url;

        @JsonIgnore
        public Uri localImageUri;
    }

}
