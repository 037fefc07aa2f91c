/*
 * Navigation parameter that carries a single Badge; create builds it as AutoValue_BadgeParams.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.ui.navigation.ContentParams;

public abstract class BadgeParams implements ContentParams {

    public static BadgeParams create(Badge badge) {
        return new AutoValue_BadgeParams(badge);
    }

    public abstract Badge badge();
}
