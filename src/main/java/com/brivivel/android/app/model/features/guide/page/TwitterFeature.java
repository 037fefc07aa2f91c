/*
 * A pageable feature over search queries. Parsing fills the metadata through the constructor and
 * the queries list directly. getItems supplies the queries as pages, getPageQueryFragment gives
 * the fragment that runs one query, and toString appends the base-class text.
 */
package com.brivivel.android.app.model.features.guide.page;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.fragments.guide.TwitterQueryFragment;
import com.brivivel.android.app.model.features.base.PagenableFeature;
import com.brivivel.android.app.model.features.items.Query;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class TwitterFeature extends PagenableFeature<Query> {

    //region Members
    public List<Query> queries;
    //endregion

    //region Constructor
    public TwitterFeature(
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
    public Class<? extends BaseQueryFragment> getPageQueryFragment() {
        // The fragment class that displays the results of one query page.
        return TwitterQueryFragment.class;
    }

    @Override
    public List<Query> getItems() {
        // Returns the parsed list as is, so the result is null if the JSON had no queries.
        return queries;
    }

    @Override
    public String toString() {
        // Unlike the other page features, this also appends super.toString(), so base metadata
        // shows up in logs.
        return "TwitterFeature{" +
                "queries=" + queries +
                "} " + super.toString();
    }
}
