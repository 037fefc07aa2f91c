/*
 * Maps company JSON onto the Sponsor model by redirecting its setters: "name" goes into company,
 * "description" into profile, and the "category" array is passed to serializeLevel.
 */
package com.brivivel.android.app.model.features.items;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Company extends Sponsor {
    @Override
    @JsonProperty("name")
    public void setName(String name) {
        company = name;
    }

    @Override
    @JsonProperty("description")
    public void setDescription(String description) {
        profile = description;
    }

    @Override
    @JsonProperty("category")
    public void setCategory(String[] category) {
        serializeLevel(category);
    }
}
