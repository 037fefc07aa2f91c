/*
 * Navigation parameters for an event card: an event ID, the event itself and an optional provided
 * code. Both public factories take the ID from event.id(), so the event must be non-null.
 * forSimpleEvent always leaves the code null, and forHiddenEvent stores the code it is given.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.support.annotation.Nullable;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventCardParams implements
        ContentParams {

    public abstract String eventId();
    public abstract @Nullable Event event();
    public abstract @Nullable String providedEventCode();

    private static EventCardParams create(String eventId,
                                          @Nullable Event event,
                                          @Nullable String providedEventCode) {
        return new AutoValue_EventCardParams(eventId, event, providedEventCode);
    }

    public static EventCardParams forSimpleEvent(Event event) {
        return create(event.id(), event, null);
    }

    public static EventCardParams forHiddenEvent(Event event, String providedEventCode) {
        return create(event.id(), event, providedEventCode);
    }
}
