/*
 * Read-only description of how an event looks: colors, text lines, icon and banner images, home
 * and header layout, and a framed flag. Jackson reads and writes it through the module returned by
 * jacksonModule, whose deserializer builds the concrete AutoValue_Appearance. The two crop-URL
 * helpers read origin.cropUrl from the icon or the banner image, evaluated inside Utils.nullSafe.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;

public abstract class Appearance {

    /**
     * Each call builds a fresh module with its own deserializer, whose defaults start as null or
     * false.
     */
    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        return new AutoValue_Appearance.JacksonModule();
    }

    public enum HomeType {
        tile, list
    }

    /**
     * JsonProperty maps the JSON strings icon-color and icon-icon onto these constants, since
     * hyphens cannot appear in Java names.
     */
    public enum HeaderType {
        text, banner, @JsonProperty("icon-color") icon_color, @JsonProperty("icon-icon") icon_icon
    }

    public abstract String color();

    /**
     * Custom foreground color.
     */
    public abstract String customFG();

    /**
     * Custom background color.
     */
    public abstract String customBG();

    public abstract String label();

    /**
     * Event dates.
     */
    public abstract String dates();

    public abstract String headline();

    public abstract String subtitle();

    public abstract String location();

    /**
     * Icon image.
     */
    public abstract Image icon();

    /**
     * Banner image.
     */
    public abstract Image banner();

    /**
     * HomeType can be tile or list.
     */
    public abstract HomeType homeType();

    /**
     * HeaderType can be text, banner, icon-color or icon-icon.
     */
    public abstract HeaderType header();

    public abstract boolean framed();

    public String iconCropUrl() {
        return Utils.nullSafe(() -> icon().origin.cropUrl, null);
    }

    public String bannerCropUrl() {
        return Utils.nullSafe(() -> banner().origin.cropUrl, null);
    }

}
