/*
 * Immutable value holder for an EventCard with eighteen fields: name, dates, place, images,
 * coordinates, header style, access flags, button and featured features. Only featuredFeatures is
 * required, and every other reference may be null. equals compares against any EventCard through
 * its accessors, field by field in declaration order. hashCode mixes the same fields in the same
 * order, so the two stay consistent.
 */
package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.config.Image;
import com.brivivel.android.app.model.features.base.Feature;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.threeten.bp.LocalDate;

abstract class $$AutoValue_EventCard extends EventCard {

    private final String name;
    private final LocalDate startDate;
    private final LocalDate endDate;
    private final String venue;
    private final String address;
    private final String about;
    private final Image banner;
    private final Image cover;
    private final Image icon;
    /**
     * Coordinates are primitive doubles, so an absent value cannot be null, and equality on them
     * works on bit patterns rather than ==.
     */
    private final double lat;
    private final double lng;
    private final Appearance.HeaderType header;
    private final boolean codeRequired;
    private final String visibility;
    private final String buttonLink;
    private final String buttonTitle;
    private final boolean isFeatured;
    /**
     * The only required reference field, held as the exact list passed in, so any later change to
     * that list shows through this object and alters equals and hashCode.
     */
    private final List<Feature> featuredFeatures;

    $$AutoValue_EventCard(
            String name,
            LocalDate startDate,
            LocalDate endDate,
            String venue,
            String address,
            String about,
            Image banner,
            Image cover,
            Image icon,
            double lat,
            double lng,
            Appearance.HeaderType header,
            boolean codeRequired,
            String visibility,
            String buttonLink,
            String buttonTitle,
            boolean isFeatured,
            List<Feature> featuredFeatures) {
        // Every field is assigned before featuredFeatures is checked, so a null list throws
        // NullPointerException with message "Null featuredFeatures" and no instance is produced.
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.venue = venue;
        this.address = address;
        this.about = about;
        this.banner = banner;
        this.cover = cover;
        this.icon = icon;
        this.lat = lat;
        this.lng = lng;
        this.header = header;
        this.codeRequired = codeRequired;
        this.visibility = visibility;
        this.buttonLink = buttonLink;
        this.buttonTitle = buttonTitle;
        this.isFeatured = isFeatured;
        // A null list is rejected here, while an empty list is accepted.
        if (featuredFeatures == null) {
            throw new NullPointerException("Null featuredFeatures");
        }
        this.featuredFeatures = featuredFeatures;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public LocalDate startDate() {
        return startDate;
    }

    @Override
    public LocalDate endDate() {
        return endDate;
    }

    @Override
    public String venue() {
        return venue;
    }

    @Override
    public String address() {
        return address;
    }

    @Override
    public String about() {
        return about;
    }

    @Override
    public Image banner() {
        return banner;
    }

    @Override
    public Image cover() {
        return cover;
    }

    @Override
    public Image icon() {
        return icon;
    }

    @Override
    public double lat() {
        return lat;
    }

    @Override
    public double lng() {
        return lng;
    }

    @Override
    public Appearance.HeaderType header() {
        return header;
    }

    @Override
    public boolean codeRequired() {
        return codeRequired;
    }

    @Override
    public String visibility() {
        return visibility;
    }

    @Override
    public String buttonLink() {
        return buttonLink;
    }

    @Override
    public String buttonTitle() {
        return buttonTitle;
    }

    /**
     * Jackson would otherwise expose a boolean getter named isFeatured as "featured"; the
     * annotation keeps the JSON name "isFeatured".
     */
    @JsonProperty("isFeatured")
    @Override
    public boolean isFeatured() {
        return isFeatured;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    @Override
    public List<Feature> featuredFeatures() {
        return featuredFeatures;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any EventCard implementation is compared, always through its accessors, so a different
        // subclass with equal values counts as equal.
        if (o instanceof EventCard) {
            EventCard that = (EventCard) o;
            // Each nullable field matches when both sides are null or when equals agrees. lat and
            // lng compare by Double.doubleToLongBits, so two NaN values match while 0.0 and -0.0
            // do not.
            return ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
                    && ((this.startDate == null) ? (that.startDate() == null) : this.startDate.equals(that.startDate()))
                    && ((this.endDate == null) ? (that.endDate() == null) : this.endDate.equals(that.endDate()))
                    && ((this.venue == null) ? (that.venue() == null) : this.venue.equals(that.venue()))
                    && ((this.address == null) ? (that.address() == null) : this.address.equals(that.address()))
                    && ((this.about == null) ? (that.about() == null) : this.about.equals(that.about()))
                    && ((this.banner == null) ? (that.banner() == null) : this.banner.equals(that.banner()))
                    && ((this.cover == null) ? (that.cover() == null) : this.cover.equals(that.cover()))
                    && ((this.icon == null) ? (that.icon() == null) : this.icon.equals(that.icon()))
                    && (Double.doubleToLongBits(this.lat) == Double.doubleToLongBits(that.lat()))
                    && (Double.doubleToLongBits(this.lng) == Double.doubleToLongBits(that.lng()))
                    && ((this.header == null) ? (that.header() == null) : this.header.equals(that.header()))
                    && (this.codeRequired == that.codeRequired())
                    && ((this.visibility == null) ? (that.visibility() == null) : this.visibility.equals(that.visibility()))
                    && ((this.buttonLink == null) ? (that.buttonLink() == null) : this.buttonLink.equals(that.buttonLink()))
                    && ((this.buttonTitle == null) ? (that.buttonTitle() == null) : this.buttonTitle.equals(that.buttonTitle()))
                    && (this.isFeatured == that.isFeatured())
                    && (this.featuredFeatures.equals(that.featuredFeatures()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1000003, then for each field, in the order equals uses, xors its hash into h
        // and multiplies by 1000003, letting int overflow wrap; a null field adds 0.
        int h = 1000003;
        h ^= (name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        h ^= (startDate == null) ? 0 : this.startDate.hashCode();
        h *= 1000003;
        h ^= (endDate == null) ? 0 : this.endDate.hashCode();
        h *= 1000003;
        h ^= (venue == null) ? 0 : this.venue.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : this.address.hashCode();
        h *= 1000003;
        h ^= (about == null) ? 0 : this.about.hashCode();
        h *= 1000003;
        h ^= (banner == null) ? 0 : this.banner.hashCode();
        h *= 1000003;
        h ^= (cover == null) ? 0 : this.cover.hashCode();
        h *= 1000003;
        h ^= (icon == null) ? 0 : this.icon.hashCode();
        h *= 1000003;
        // Folds the 64-bit pattern into 32 bits by xoring its high half into its low half, as
        // Double.hashCode does. For 0.0 the bits are all zero and add 0, while -0.0 has only the
        // sign bit set and xors in 0x80000000, matching equals treating them as different.
        h ^= (int) ((Double.doubleToLongBits(lat) >>> 32) ^ Double.doubleToLongBits(lat));
        h *= 1000003;
        h ^= (int) ((Double.doubleToLongBits(lng) >>> 32) ^ Double.doubleToLongBits(lng));
        h *= 1000003;
        h ^= (header == null) ? 0 : this.header.hashCode();
        h *= 1000003;
        // Booleans contribute 1231 for true and 1237 for false.
        h ^= codeRequired ? 1231 : 1237;
        h *= 1000003;
        h ^= (visibility == null) ? 0 : this.visibility.hashCode();
        h *= 1000003;
        h ^= (buttonLink == null) ? 0 : this.buttonLink.hashCode();
        h *= 1000003;
        h ^= (buttonTitle == null) ? 0 : this.buttonTitle.hashCode();
        h *= 1000003;
        h ^= isFeatured ? 1231 : 1237;
        h *= 1000003;
        // The list's hashCode depends on its elements in order, so reordering the featured
        // features changes the hash.
        h ^= this.featuredFeatures.hashCode();
        return h;
    }

}
