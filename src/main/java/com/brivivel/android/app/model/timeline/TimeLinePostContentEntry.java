/*
 * Post content entry whose attrs hold the post's text.
 */
package com.brivivel.android.app.model.timeline;

public class TimeLinePostContentEntry extends AbstractTimeLineContentEntry {
    public PostAttrs attrs;

    public static class PostAttrs {
        public String text;
    }
}
