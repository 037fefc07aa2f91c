/*
 * Contract for any view that can be handed an AppearanceSettings.Colors value.
 */
package com.brivivel.android.app.mvp;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

public interface ColoredAppView {
    void setAppColors(AppearanceSettings.Colors colors);
}
