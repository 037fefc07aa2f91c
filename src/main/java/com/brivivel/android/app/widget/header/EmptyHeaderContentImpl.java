/*
 * Placeholder header content with fixed white and black colors, no icons, empty strings for every
 * text and URL, a banner header type and an 8:3 aspect; it implements HeaderContent directly, so
 * it needs no Context.
 */
package com.brivivel.android.app.widget.header;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;

public class EmptyHeaderContentImpl implements HeaderContent {

    @Override
    public AppearanceSettings.Colors getColors() {
        return AppearanceSettings.Colors.create(
                Color.WHITE,
                Color.BLACK);
    }

    @Override
    public Drawable getDateIcon() {
        // Callers get null icons here, unlike the tinted icons from AbstractHeaderContent.
        return null;
    }

    @Override
    public Drawable getLocationIcon() {
        return null;
    }

    @Override
    public Appearance.HeaderType getHeaderType() {
        return Appearance.HeaderType.banner;
    }

    @Override
    public String getHeadline() {
        return "";
    }

    @Override
    public String getDate() {
        return "";
    }

    @Override
    public String getLocation() {
        return "";
    }

    @Override
    public String getImageUrl() {
        return "";
    }

    @Override
    public int getImageWidthRatio() {
        // Same 8:3 ratio as the AbstractHeaderContent default, repeated because this class does
        // not extend it.
        return 8;
    }

    @Override
    public int getImageHeightRatio() {
        return 3;
    }

    @Override
    public String getIconUrl() {
        return "";
    }

}
