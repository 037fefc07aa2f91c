/*
 * Header content for an event container: reuses EventHeaderContentImpl but shows the appearance
 * subtitle in the date slot. It offers no date or location icon and an empty location.
 */
package com.brivivel.android.app.widget.header;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;

public class EventContainerHeaderContentImpl extends EventHeaderContentImpl {

    /**
     * Parses the appearance's custom background and foreground strings with Color.parseColor, so
     * "#FF0000" becomes 0xFFFF0000. An unparsable string throws IllegalArgumentException before
     * the superclass constructor runs.
     */
    public EventContainerHeaderContentImpl(final Context context,
                                           final Appearance appearance) {
        this(
                context,
                appearance,
                AppearanceSettings.Colors.create(
                        Color.parseColor(appearance.customBG()),
                        Color.parseColor(appearance.customFG())));
    }

    public EventContainerHeaderContentImpl(final Context context,
                                           final Appearance appearance,
                                           final AppearanceSettings.Colors colors) {
        super(context, appearance, colors);
    }

    @Override
    public Drawable getDateIcon() {
        // Null here means no date icon drawable is offered, so consumers must accept a null icon.
        return null;
    }

    @Override
    public String getDate() {
        return getAppearance().subtitle();
    }

    @Override
    public Drawable getLocationIcon() {
        return null;
    }

    @Override
    public String getLocation() {
        return "";
    }

}
