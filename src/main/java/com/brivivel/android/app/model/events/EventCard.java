/*
 * Abstract event card that supplies display data and text search fields. It derives custom
 * ticketing from the button fields and hidden or protected status from the visibility string.
 * jacksonModule makes featuredFeatures default to an empty list when the JSON leaves it out.
 */
package com.brivivel.android.app.model.events;

import android.os.Parcelable;
import android.text.TextUtils;

import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;

public abstract class EventCard implements Parcelable, SearchableItem {

    public abstract LocalDate startDate();
    public abstract LocalDate endDate();
    public abstract Image cover();
    public abstract Image banner();
    public abstract boolean codeRequired();
    /**
     * The JSON key is isFeatured itself, not a name derived from the method.
     */
    @JsonProperty("isFeatured")
    public abstract boolean isFeatured();
    public abstract List<Feature> featuredFeatures();
    public abstract String visibility();
    public abstract Appearance.HeaderType header();
    public abstract String name();
    public abstract Image icon();
    public abstract double lat();
    public abstract double lng();
    public abstract String address();
    public abstract String venue();
    public abstract String about();
    public abstract String buttonTitle();
    public abstract String buttonLink();

    public boolean hasCustomTicketing() {
        // Both the link and the title must be non-null and non-empty. Either one missing means no
        // custom ticketing.
        return !TextUtils.isEmpty(buttonLink()) && !TextUtils.isEmpty(buttonTitle());
    }

    public boolean isHidden() {
        // Compares case-sensitively with the constant first, so a null visibility yields false
        // instead of throwing.
        return "hidden".equals(visibility());
    }

    public boolean isProtected() { return "protected".equals(visibility()); }

    @Override
    public String toString() {
        return name();
    }

    @Override
    public List<String> searchBy() {
        // The fixed-size list may contain nulls for fields that are absent.
        return Arrays.asList(
          name(),
          venue(),
          address(),
          about()
        );
    }

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new $AutoValue_EventCard.JacksonModule()
          .setDefaultFeaturedFeatures(Collections.emptyList());
    }
}
