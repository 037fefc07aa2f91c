/*
 * Generic paged list with item list and total count, bound from JSON.
 */
package com.brivivel.android.app.model;

import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class ListResponse<T> {

    public List<T> items;

    public int totalCount;

    /**
     * Jackson routes the "items" key through this setter, so the list passes Utils.filterNotNull
     * before storage.
     */
    @JsonProperty("items")
    public void setItems(List<T> items) {
        this.items = Utils.filterNotNull(items);
    }
}
