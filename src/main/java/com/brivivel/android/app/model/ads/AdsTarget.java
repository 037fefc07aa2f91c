/*
 * Common shape for the entities an ad can point to: icon, title, subtitles and type. When reading
 * JSON, Jackson picks Sponsor, Exhibitor or Speaker from the "type" property.
 */
package com.brivivel.android.app.model.ads;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonSubTypes({
        // These names must match the "type" values in incoming JSON. Under Jackson's default
        // settings, a value that is not listed makes deserialization fail.
        @JsonSubTypes.Type(name = "sponsor", value = Sponsor.class),
        @JsonSubTypes.Type(name = "exhibitor", value = Exhibitor.class),
        @JsonSubTypes.Type(name = "speaker", value = Speaker.class),
})
@JsonTypeInfo(
        include = JsonTypeInfo.As.PROPERTY,
        use = JsonTypeInfo.Id.NAME,
        property = "type"
)
public interface AdsTarget extends Identifiable {
    String getIconUrl();
    String getTitle();
    String getSubtitle();
    String getSubsubtitle();
    String getType();
}
