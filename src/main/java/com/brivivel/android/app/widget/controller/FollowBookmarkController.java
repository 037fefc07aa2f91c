/*
 * Keeps an in-memory map from target id to follow record, built from the stored briefcases that
 * are not hidden, and toggles follow bookmarks against it. A click looks up the item, flips its
 * map entry, and saves a new record built with the new followed state. bindBookmarkButton sets the
 * star icon from the map and wires the click to that toggle plus an optional callback.
 * updateBookmarks rebuilds the map from storage and runs once in the constructor.
 */
package com.brivivel.android.app.widget.controller;

import android.widget.ImageView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.data.Followable;
import com.brivivel.android.app.model.briefcase.bookmarks.FollowBriefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action0;

/**
 * Keeps track of followed items and toggles their bookmarks.
 */
public class FollowBookmarkController {

    private Map<String, FollowBriefcase> mFollowBriefcases = new HashMap<>();

    private final BriefcaseHelper mBriefcaseHelper;

    private final String mBriefcaseEventId;

    public FollowBookmarkController(BriefcaseHelper briefcaseHelper,
                                    @BriefcaseEventId String briefcaseEventId) {
        mBriefcaseHelper = briefcaseHelper;
        mBriefcaseEventId = briefcaseEventId;
        updateBookmarks();
    }

    public void updateBookmarks() {
        // Clearing first means records no longer stored, or now hidden, drop out of the map.
        mFollowBriefcases.clear();
        mBriefcaseHelper.forEach(FollowBriefcase.class, briefcase -> {
            // Hidden briefcases are left out, so their items count as not bookmarked.
            if (!briefcase.isBriefcaseHidden()) {
                mFollowBriefcases.put(briefcase.getTargetId(), briefcase);
            }
        });
    }

    public boolean onBookmarkClicked(Followable followable) {
        boolean isAdded = false;
        FollowBriefcase briefcase = mFollowBriefcases.get(followable.getId());

        if (briefcase != null) {
            isAdded = true;
        }

        // A new record is built for either direction with !isAdded as its third argument and saved
        // below; on removal, only the map entry is dropped.
        briefcase = new FollowBriefcase(mBriefcaseEventId, followable, !isAdded);

        if (isAdded) {
            mFollowBriefcases.remove(followable.getId());
        } else {
            mFollowBriefcases.put(followable.getId(), briefcase);
        }

        mBriefcaseHelper.saveLocal(briefcase);

        // Returns the new state: true when the item became followed, false when it was unfollowed.
        return !isAdded;
    }

    public boolean isBookmared(Followable followable) {
        return mFollowBriefcases.get(followable.getId()) != null;
    }

    public void bindBookmarkButton(Followable followable, ImageView bookmarkButton, Action0 afterUpdate) {
        // The icon reflects the state at bind time only. The click handler does not change it, so
        // afterUpdate or a rebind has to refresh it.
        bookmarkButton.setImageResource(isBookmared(followable) ? R.drawable.ic_star_active : R.drawable.ic_star_empty);

        bookmarkButton.setOnClickListener(view -> {
            onBookmarkClicked(followable);

            if (afterUpdate != null) {
                afterUpdate.call();
            }
        });
    }
}
