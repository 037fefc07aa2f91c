/*
 * Navigation parameters for finding an event: a target event ID and a flag for joining it once
 * found. Three factories cover the cases: findAny passes no ID, findSpecial passes an ID without
 * joining, and findAndJoin passes an ID with joining.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class FindEventParams implements ContentParams {

    public abstract String eventId();
    public abstract boolean joinAfter();


    public static FindEventParams findAny() {
        return create(null, false);
    }

    private static FindEventParams create(String eventId, boolean joinAfter) {
        return new AutoValue_FindEventParams(eventId, joinAfter);
    }

    public static FindEventParams findSpecial(String eventId) {
        return create(eventId, false);
    }

    public static FindEventParams findAndJoin(String eventId) {
        return create(eventId, true);
    }
}
