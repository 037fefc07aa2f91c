/*
 * Header content backed by an Appearance config, which passes its header type, headline, dates and
 * location through unchanged. Banner and icon URLs that match the builder's default image URL,
 * read from a string resource, are swapped for a bundled asset file.
 */
package com.brivivel.android.app.widget.header;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;

public class EventHeaderContentImpl extends AbstractHeaderContent {

    private static final String DEFAULT_ICON_ASSET_URL = "file:///android_asset/header_image.png";

    private final Appearance appearance;
    private final String defaultIconUrl;

    public EventHeaderContentImpl(final Context context,
                                  final Appearance appearance,
                                  final AppearanceSettings.Colors colors) {
        super(context, colors);
        this.appearance = appearance;
        defaultIconUrl = context.getString(R.string.builder_header_image_url);
    }

    @Override
    public Appearance.HeaderType getHeaderType() {
        return appearance.header();
    }

    /**
     * Lets subclasses read the underlying Appearance.
     */
    protected Appearance getAppearance() {
        return appearance;
    }

    @Override
    public String getHeadline() {
        return appearance.headline();
    }

    @Override
    public String getDate() {
        return appearance.dates();
    }

    @Override
    public String getLocation() {
        return appearance.location();
    }

    @Override
    public String getImageUrl() {
        // equals is called on the resource string, so a null bannerCropUrl does not throw and is
        // returned as null; any other value that does not match passes through.
        return defaultIconUrl.equals(appearance.bannerCropUrl())
                ? DEFAULT_ICON_ASSET_URL
                : appearance.bannerCropUrl();
    }

    @Override
    public String getIconUrl() {
        return defaultIconUrl.equals(appearance.iconCropUrl())
                ? DEFAULT_ICON_ASSET_URL
                : appearance.iconCropUrl();
    }

}
