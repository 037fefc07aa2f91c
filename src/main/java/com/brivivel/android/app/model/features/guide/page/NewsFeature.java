/*
 * A pageable feature over news feeds. The Jackson constructor passes the shared metadata to the
 * base class, and the public feeds list is filled during parsing. The paging base class reads the
 * pages through getItems and opens each page with the fragment class named by
 * getPageQueryFragment.
 */
package com.brivivel.android.app.model.features.guide.page;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.fragments.guide.NewsQueryFragment;
import com.brivivel.android.app.model.features.base.PagenableFeature;
import com.brivivel.android.app.model.features.items.Feed;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class NewsFeature extends PagenableFeature<Feed> {

    //region Members
    public List<Feed> feeds;
    //endregion

    //region Constructor
    public NewsFeature(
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
    public List<Feed> getItems() {
        // No default is assigned, so this is null if parsing never set feeds.
        return feeds;
    }

    @Override
    public Class<? extends BaseQueryFragment> getPageQueryFragment() {
        // Each news page is shown through this query fragment.
        return NewsQueryFragment.class;
    }
}
