/*
 * Defines the common read-only shape of a guide feature: id, name, icon, type, sorting and a
 * priority map keyed by string. It also tells Jackson how to pick the concrete class when a
 * feature object is read from JSON.
 */
package com.brivivel.android.app.model.features.base;

import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.WebViewFeature;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.guide.list.CompaniesFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.list.StaffFeature;
import com.brivivel.android.app.model.features.guide.page.ExhibitMapFeature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.brivivel.android.app.model.features.guide.page.NewsFeature;
import com.brivivel.android.app.model.features.guide.page.TwitterFeature;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Map;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type",
        defaultImpl = Void.class, // - fallback for unsupported features
        visible = true)
@JsonSubTypes({
        // Speakers and sponsors map to their nested Simple variants rather than the outer classes.
        // A new JSON type value needs its own entry here, or it parses to null.
        @JsonSubTypes.Type(value = MapFeature.class, name = "feature-maps"),
        @JsonSubTypes.Type(value = ExhibitMapFeature.class, name = "feature-exhibit-maps"),
        @JsonSubTypes.Type(value = InteractiveMapFeature.class, name = "feature-interactive-maps"),
        @JsonSubTypes.Type(value = SpeakersFeature.SimpleSpeakersFeature.class, name = "feature-speakers"),
        @JsonSubTypes.Type(value = StaffFeature.class, name = "feature-staff"),
        @JsonSubTypes.Type(value = ScheduleFeature.class, name = "feature-schedule"),
        @JsonSubTypes.Type(value = NewsFeature.class, name = "feature-news"),
        @JsonSubTypes.Type(value = TwitterFeature.class, name = "feature-twitter"),
        @JsonSubTypes.Type(value = SponsorsFeature.SimpleSponsorsFeature.class, name = "feature-sponsors"),
        @JsonSubTypes.Type(value = CompaniesFeature.class, name = "feature-companies"),
        @JsonSubTypes.Type(value = AboutFeature.class, name = "feature-about"),
        @JsonSubTypes.Type(value = ExhibitorsFeature.class, name = "feature-exhibitors"),
        @JsonSubTypes.Type(value = WebViewFeature.class, name = "feature-webview")
})
public interface Feature extends HasPriority {

    String id();

    String name();

    String icon();

    String type();

    String sorting();

    Map<String, Double> priority();

    void postParseValidate();
}
