/*
 * A searchable "about" text block with its own priority map. featureId and featureName are
 * excluded from JSON and are meant to be filled by the owning feature.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class AboutSection implements SearchableItem, HasPriority {

    public String id;

    public String title;

    public String content;

    public String type = "about-section";

    public Map<String, Double> priority;

    /**
     * JsonIgnore keeps this out of JSON in both directions, so parsing never sets it.
     */
    @JsonIgnore
    public String featureId;

    @JsonIgnore
    public String featureName;

    @Override
    public List<String> searchBy() {
        // The content is stripped of HTML before matching, so markup tags never produce search
        // hits.
        return Arrays.asList(title, Utils.htmlToText(content));
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority;
    }
}
