/*
 * Abstract base for features whose items can be paged. It joins AbstractFeature's stored fields
 * with the Pagenable contract, and subclasses still supply the items and the page fragment.
 */
package com.brivivel.android.app.model.features.base;

import com.brivivel.android.app.model.features.Pagenable;
import com.brivivel.android.app.model.features.items.PagenableItem;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public abstract class PagenableFeature<T extends PagenableItem> extends AbstractFeature implements Pagenable<T> {
    /**
     * Jackson binds each JSON field by name to these parameters; "type" arrives because Feature
     * exposes it with visible=true.
     */
    public PagenableFeature(@JsonProperty("id") String id,
                            @JsonProperty("type") String type,
                            @JsonProperty("name") String name,
                            @JsonProperty("icon") String icon,
                            @JsonProperty("sorting") String sorting,
                            @JsonProperty("priority") Map<String, Double> priority) {
        super(id, type, name, icon, sorting, priority);
    }
}
