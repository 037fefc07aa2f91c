/*
 * Abstract page of stream results that Jackson builds through create(). It maps the JSON keys
 * items, cursor, hasNext and totalCount onto an AutoValue_StreamResponse.
 */
package com.brivivel.android.app.model;

import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public abstract class StreamResponse<T> {

    @JsonCreator
    public static <T> StreamResponse<T> create(
            @JsonProperty("items") List<T> items,
            @JsonProperty("cursor") String cursor,
            @JsonProperty("hasNext") boolean hasNext,
            @JsonProperty("totalCount") int totalCount
    ) {
        // items passes through Utils.filterNotNull before it is stored. A missing or null cursor
        // reaches the constructor as null and throws a NullPointerException.
        return new AutoValue_StreamResponse<>(Utils.filterNotNull(items), cursor, hasNext, totalCount);
    }

    public abstract List<T> items();
    public abstract String cursor();
    public abstract boolean hasNext();
    public abstract int totalCount();
}
