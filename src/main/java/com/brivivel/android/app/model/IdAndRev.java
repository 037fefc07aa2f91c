/*
 * Id and revision pair that Jackson writes as a two-element JSON array, with id at index 0 and rev
 * at index 1.
 */
package com.brivivel.android.app.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonFormat(shape = JsonFormat.Shape.ARRAY)
public class IdAndRev {
    @JsonProperty(index = 0)
    public final String id;
    @JsonProperty(index = 1)
    public final String rev;

    private IdAndRev(String id, String rev) {
        this.id = id;
        this.rev = rev;
    }

    /**
     * Jackson builds instances from a string array. An array shorter than two throws
     * ArrayIndexOutOfBoundsException, and any extra elements are ignored.
     */
    @JsonCreator
    private IdAndRev(String[] arr) {
        this(arr[0], arr[1]);
    }

    public static IdAndRev create(String id, String rev) {
        return new IdAndRev(id, rev);
    }
}
