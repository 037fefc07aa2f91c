/*
 * Holds a feature's about sections and returns that same list both as its items and as its
 * searchable items. After parsing, postParseValidate runs the base checks and then records this
 * feature's id and name on every section.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AboutFeature extends AbstractFeature implements HasItems<AboutSection>,
        SearchableFeature<AboutSection> {

    /**
     * Defaults to an empty list, so a feature with no sections returns an empty list; it is not a
     * constructor parameter and is filled after construction.
     */
    public List<AboutSection> sections = Collections.emptyList();

    public AboutFeature(@JsonProperty("id") String id,
                        @JsonProperty("type") String type,
                        @JsonProperty("name") String name,
                        @JsonProperty("icon") String icon,
                        @JsonProperty("sorting") String sorting,
                        @JsonProperty("priority") Map<String, Double> priority) {
        super(id, type, name, icon, sorting, priority);
    }

    @Override
    public List<AboutSection> getItems() {
        return sections;
    }

    @Override
    public List<AboutSection> getSearchableItems() {
        return sections;
    }

    @Override
    public void postParseValidate() {
        super.postParseValidate();

        // Each section gets a back-reference to the feature it belongs to.
        for (AboutSection s : sections) {
            s.featureId = this.id();
            s.featureName = this.name();
        }
    }
}
