/*
 * Defines the companies feature: a sponsors feature with the type name "feature-companies", whose
 * sponsor list is read and written under the JSON key "companies".
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Collections;
import java.util.List;

@JsonTypeName("feature-companies")
public abstract class CompaniesFeature extends SponsorsFeature {

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        // When the JSON omits these keys, the sponsor and level lists are empty rather than null.
        return new $AutoValue_CompaniesFeature.JacksonModule()
                .setDefaultSponsors(Collections.<Sponsor>emptyList())
                .setDefaultLevels(Collections.<Group>emptyList());
    }

    @Override
    @JsonProperty("companies")
    public abstract List<Sponsor> sponsors();
}
