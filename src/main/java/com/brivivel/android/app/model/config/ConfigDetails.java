/*
 * Holds one parsed configuration, built by Jackson as the subtype named by the JSON "type"
 * property. Its features have nulls removed and are sorted by priority as they are set. They are
 * then looked up by id or by class, and postParseValidate asks each one to validate itself.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME,
        include = JsonTypeInfo.As.PROPERTY,
        property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = AppConfigDetails.class, name = "application"),
        @JsonSubTypes.Type(value = EventConfigDetails.class, name = "event"),
})
public abstract class ConfigDetails {

    public enum AppStageType {
        event,
        application
    }

    public String id;

    public List<Feature> features;

    public abstract AppStageType getType();

    public abstract String getEventIcon();

    public abstract boolean isSingle();

    // Jackson calls this for the "features" key, so features holds the result of
    // Utils.filterNotNull sorted in place by DataUtils.PriorityComparator, not the raw parsed
    // list.
    @JsonProperty("features")
    public void setFeatures(List<Feature> features) {
        this.features = Utils.filterNotNull(features);
        Collections.sort(this.features, new DataUtils.PriorityComparator());
    }

    // Linear search returning the first feature whose id equals the argument, or null when none
    // matches or features is unset; the argument must not be null.
    public <T extends Feature> T getFeatureById(String id) {
        if (features == null) return null;
        for (Feature feature : features) {
            if (id.equals(feature.id())) return (T) feature;
        }
        return null;
    }

    // Returns a new list, empty rather than null, of the features that are instances of the class
    // or its subclasses, kept in priority order.
    public <T extends Feature> List<T> getFeaturesByClass(Class<T> className) {
        List<T> list = new ArrayList<T>();
        if (features != null) {
            for (Feature feature : features) {
                if (className.isInstance(feature)) {
                    list.add((T) feature);
                }
            }
        }
        return list;
    }

    public void postParseValidate() {
        for (Feature feature : features) {
            feature.postParseValidate();
        }
    }

    public boolean isEventOrSingleEvent() {
        return getType() == AppStageType.event || isSingle();
    }
}
