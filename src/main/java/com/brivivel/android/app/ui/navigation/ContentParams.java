package com.brivivel.android.app.ui.navigation;

import android.os.Parcelable;

/**
 * Parameters of a screen that a {@link ContentSwitcher} opens. They travel to the fragment in its
 * arguments (key {@code "content_params"}), so they must be {@link Parcelable}.
 */
public interface ContentParams extends Parcelable {
}
