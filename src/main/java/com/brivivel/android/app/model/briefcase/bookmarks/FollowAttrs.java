/*
 * Attrs of a follow bookmark, copying the id and follow type from a Followable when built.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Followable;

public class FollowAttrs extends BookmarkBriefcase.BookmarkAttrs {

    public enum FollowType {
        profile,
        sponsor,
        speaker,
        exhibitor,
        mapPlace
    }

    public String targetId;
    public FollowType followType;
    public Followable target; // set only for profile follows, may be null

    public FollowAttrs() {
        super();
    }

    /**
     * target must be non-null because its id and follow type are read at once; the object itself
     * is kept only for profile follows.
     */
    public FollowAttrs(String event, Followable target) {
        super(event);

        this.targetId = target.getId();
        this.followType = target.getFollowType();

        if (followType == FollowType.profile) {
            this.target = target;
        }
    }

}
