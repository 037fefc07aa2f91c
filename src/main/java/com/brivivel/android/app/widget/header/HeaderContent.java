/*
 * Read-only contract for what a header shows: its colors and type, headline, date and location
 * texts with icons that may be null, and image and icon URLs with the image's width and height
 * ratio.
 */
package com.brivivel.android.app.widget.header;

import android.graphics.drawable.Drawable;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;

public interface HeaderContent {

    AppearanceSettings.Colors getColors();

    Drawable getDateIcon();

    Drawable getLocationIcon();

    Appearance.HeaderType getHeaderType();

    String getHeadline();

    String getDate();

    String getLocation();

    String getImageUrl();

    int getImageWidthRatio();

    int getImageHeightRatio();

    String getIconUrl();

}
