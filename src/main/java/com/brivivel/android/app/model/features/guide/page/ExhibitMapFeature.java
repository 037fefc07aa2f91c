/*
 * A pageable feature whose items are exhibit maps. Jackson builds it through the annotated
 * constructor, which passes the shared metadata (id, type, name, icon, sorting, priority) to the
 * base class, and then fills the public maps list. getItems hands that list to the paging base
 * class, and getPageQueryFragment names the fragment class used to show one page.
 */
package com.brivivel.android.app.model.features.guide.page;

import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.fragments.guide.ExhibitMapQueryFragment;
import com.brivivel.android.app.model.features.base.PagenableFeature;
import com.brivivel.android.app.model.features.items.ExhibitMap;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class ExhibitMapFeature extends PagenableFeature<ExhibitMap> {

    //region Members
    public List<ExhibitMap> maps;
    //endregion

    //region Constructor
    public ExhibitMapFeature(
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
    public List<ExhibitMap> getItems() {
        // maps has no default value, so this returns null when parsing never set it.
        return maps;
    }

    @Override
    public Class<? extends BaseQueryFragment> getPageQueryFragment() {
        // The paging base class uses this class object to decide which fragment shows an exhibit
        // map page.
        return ExhibitMapQueryFragment.class;
    }

    @Override
    public String toString() {
        // Only the maps list is printed; base-class fields are left out.
        return "ExhibitMapFeature{" +
                "maps=" + maps +
                '}';
    }
}
