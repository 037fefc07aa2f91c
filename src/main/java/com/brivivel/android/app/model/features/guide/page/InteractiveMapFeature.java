/*
 * Holds the interactive maps of a feature. After parsing, it stamps every booth of every map with
 * this feature's id, so a booth can be traced to its feature on its own. Jackson fills the base
 * metadata through the constructor and the maps field directly. postParseValidate has to run after
 * that fill so the loop sees the parsed booths.
 */
package com.brivivel.android.app.model.features.guide.page;

import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.features.items.Booth;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class InteractiveMapFeature extends AbstractFeature {

    //region Members
    public List<InteractiveMap> maps = Collections.emptyList();
    //endregion

    //region Constructor
    public InteractiveMapFeature(
            @JsonProperty("id") String id,
            @JsonProperty("type") String type,
            @JsonProperty("name") String name,
            @JsonProperty("icon") String icon,
            @JsonProperty("sorting") String sortingType,
            @JsonProperty("priority") Map<String, Double> priority) {
        super(id, type, name, icon, sortingType, priority);
    }
    //endregion

    @Override
    public String toString() {
        return "ExhibitMapFeature{" +
                "maps=" + maps +
                '}';
    }

    @Override
    public void postParseValidate() {
        // The base-class checks run before the feature id is copied into the booths.
        super.postParseValidate();

        for (InteractiveMap map: maps) {
            for (Booth booth: map.booths) {
                // Overwrites whatever featureId the booth was parsed with. For example, every
                // booth under a feature with id "f1" ends up with featureId "f1".
                booth.featureId = id();
            }
        }
    }
}
