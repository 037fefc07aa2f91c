/*
 * Declares a Jackson-bound feature of type "feature-staff" that reuses the speakers feature but
 * reads its speaker list from the JSON key "members". Its Jackson module registers empty lists as
 * the default groups and speakers.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Speaker;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.Module;

import java.util.Collections;
import java.util.List;

@JsonTypeName("feature-staff")
public abstract class StaffFeature extends SpeakersFeature {

    /**
     * Only the property name changes, so the inherited speaker handling works on staff data
     * unchanged.
     */
    @Override
    @JsonProperty("members")
    public abstract List<Speaker> speakers();

    public static Module jacksonModule() {
        return new $AutoValue_StaffFeature.JacksonModule()
                .setDefaultGroups(Collections.<Group>emptyList())
                .setDefaultSpeakers(Collections.<Speaker>emptyList());
    }
}
