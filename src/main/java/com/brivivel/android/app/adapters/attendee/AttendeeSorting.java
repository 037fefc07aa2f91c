/*
 * Sort orders for attendee lists, each paired with the string resource used as its label. NONE
 * carries 0 instead of a resource id.
 */
package com.brivivel.android.app.adapters.attendee;

import com.brivivel.android.app.R;

public enum AttendeeSorting {
    RATING(R.string.leaderboard),
    NAME(R.string.firstname),
    LASTNAME(R.string.lastname),
    COMPANY(R.string.company),
    NONE(0);


    public final int stringResId;

    AttendeeSorting(int stringResId) {
        this.stringResId = stringResId;
    }
}
