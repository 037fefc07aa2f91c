/*
 * A feature that adds only a webview item to the common fields its constructor passes to
 * AbstractFeature.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.features.items.WebViewItem;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class WebViewFeature extends AbstractFeature {
    /**
     * Not set by the constructor, so it stays null unless it is filled after construction.
     */
    public WebViewItem webview;

    public WebViewFeature(@JsonProperty("id") String id, @JsonProperty("type") String type,
                          @JsonProperty("name") String name, @JsonProperty("icon") String icon,
                          @JsonProperty("sorting") String sorting,
                          @JsonProperty("priority") Map<String, Double> priority) {

        super(id, type, name, icon, sorting, priority);
    }
}
