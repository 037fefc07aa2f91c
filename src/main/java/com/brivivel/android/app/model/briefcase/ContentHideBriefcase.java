/*
 * Flags one content item as inappropriate under the type name content:inappropriate; the id is
 * that name, a colon and the content id, e.g. "content:inappropriate:c7".
 */
package com.brivivel.android.app.model.briefcase;

/**
 * Briefcase record that marks a piece of content as inappropriate.
 */
public class ContentHideBriefcase extends Briefcase<ContentHideBriefcase.ContentHideAttrs> {
    public static class ContentHideAttrs {
        public ContentHideAttrs() {}

        public ContentHideAttrs(String targetId) {
            this.contentId = targetId;
        }

        /**
         * The constructor's targetId argument lands here, and JSON uses the contentId name.
         */
        public String contentId;
    }

    protected static final String CONTENT_HIDE = "content:inappropriate";

    public final String type = CONTENT_HIDE;

    public ContentHideBriefcase() {
    }

    public ContentHideBriefcase(String contentId) {
        super(CONTENT_HIDE + ":" + contentId, new ContentHideAttrs(contentId), true);
    }
}
