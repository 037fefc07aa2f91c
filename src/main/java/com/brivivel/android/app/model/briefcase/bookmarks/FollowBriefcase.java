/*
 * Follow bookmark with the id "follow:" plus the followed item's id, always reported as a
 * favorite.
 */
package com.brivivel.android.app.model.briefcase.bookmarks;

import com.brivivel.android.app.data.Followable;

public class FollowBriefcase extends BookmarkBriefcase<FollowAttrs> {
    public static final String FOLLOW = "follow";

    public final String type = FOLLOW;

    public FollowBriefcase() {
        super();
    }

    public FollowBriefcase(String eventId, Followable target, boolean hidden) {
        super(FOLLOW + ":" + target.getId(), new FollowAttrs(eventId, target), hidden);
    }

    @Override
    public Followable getTarget() {
        return attrs.target;
    }

    @Override
    public String getTargetId() {
        // Prefers the stored target's id and falls back to targetId, which covers non-profile
        // follows, where target is left null.
        return attrs.target != null ? attrs.target.getId() : attrs.targetId;
    }

    @Override
    public BookmarkType getBookmarkType() {
        return BookmarkType.favorite;
    }
}
