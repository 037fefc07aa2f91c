/*
 * Base for header contents that shares a derived color pair, tinted date and location icons and a
 * default 8:3 image aspect, while subclasses supply the text, header type and URLs.
 */
package com.brivivel.android.app.widget.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.utils.ColorUtils;
import com.brivivel.android.app.utils.Utils;

public abstract class AbstractHeaderContent implements HeaderContent {

    private final AppearanceSettings.Colors colors;
    private final Context context;

    protected AbstractHeaderContent(final Context context, final AppearanceSettings.Colors colors) {
        // Only the caller's background is used, passed through ColorUtils.darkerColor, and it is
        // paired with white at alpha 180 of 255; both icons are tinted with this pair's
        // foreground.
        this.colors = AppearanceSettings.Colors.create(
                ColorUtils.darkerColor(colors.background()),
                ColorUtils.alpha(Color.WHITE, 180));
        // Keeps the application context so that no Activity is retained by this object.
        this.context = context.getApplicationContext();
    }

    @Override
    public AppearanceSettings.Colors getColors() {
        return colors;
    }

    @Override
    public Drawable getDateIcon() {
        return Utils.tintedDrawable(context, R.drawable.ic_header_date, colors.foreground());
    }

    @Override
    public Drawable getLocationIcon() {
        return Utils.tintedDrawable(context, R.drawable.ic_header_location, colors.foreground());
    }

    @Override
    public int getImageWidthRatio() {
        return 8;
    }

    @Override
    public int getImageHeightRatio() {
        return 3;
    }

}
