package com.brivivel.android.app.data;

import com.brivivel.android.app.model.briefcase.bookmarks.FollowAttrs;

/**
 * Items that can be followed.
 */
public interface Followable extends Bookmarkable {
    /**
     * Returns the follow type that applies to this
     * followable item.
     * @see com.brivivel.android.app.model.briefcase.bookmarks.FollowAttrs.FollowType
     *
     * */
    FollowAttrs.FollowType getFollowType();
}
