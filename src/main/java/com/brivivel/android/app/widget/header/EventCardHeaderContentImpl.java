/*
 * Header content for a single event card, where a cover image overrides the card's own header
 * setup. With a cover, the header is a banner, the text fields are empty and the cover is shown at
 * 2:1. With a banner header and no cover, the text is empty and the banner is shown at 8:3.
 * Otherwise the card's name, date span and venue are shown.
 */
package com.brivivel.android.app.widget.header;

import android.content.Context;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.utils.Utils;

public class EventCardHeaderContentImpl extends AbstractHeaderContent {

    private final Context context;
    private final EventCard card;

    public EventCardHeaderContentImpl(final Context context,
                           final EventCard card,
                           final AppearanceSettings.Colors colors) {
        super(context, colors);
        // Stored separately because the superclass keeps its context private, and getDate needs it
        // for Utils.getDateSpan.
        this.context = context.getApplicationContext();
        this.card = card;
    }

    @Override
    public Appearance.HeaderType getHeaderType() {
        return hasCover() ? Appearance.HeaderType.banner : card.header();
    }

    private boolean hasCover() {
        return card.cover() != null;
    }

    @Override
    public String getHeadline() {
        return hasCover() || hasBanner() ? "" : card.name();
    }

    private boolean hasBanner() {
        return card.header() == Appearance.HeaderType.banner;
    }

    @Override
    public String getDate() {
        return hasCover() || hasBanner() ? "" : Utils.getDateSpan(context, card.startDate(), card.endDate());
    }

    @Override
    public String getLocation() {
        return hasCover() || hasBanner() ? "" : card.venue();
    }

    @Override
    public String getImageUrl() {
        // Reads the crop URL of the cover or the banner, with null as the Utils.nullSafe fallback
        // when the image or its origin is missing.
        return Utils.nullSafe(() -> getBannerImage().origin.cropUrl, null);
    }

    private Image getBannerImage() {
        return hasCover() ? card.cover() : card.banner();
    }

    @Override
    public int getImageWidthRatio() {
        return hasCover() ? 2 : super.getImageWidthRatio();
    }

    @Override
    public int getImageHeightRatio() {
        return hasCover() ? 1: super.getImageHeightRatio();
    }

    @Override
    public String getIconUrl() {
        return Utils.nullSafe(() -> card.icon().origin.cropUrl, null);
    }

}
