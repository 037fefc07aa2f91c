/*
 * Navigation parameters for an events list: which Type of list to show, whether checkout is shown,
 * and whether the back stack is cleared. Named presets fix these values for common cases, and
 * create allows any combination.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.mvp.events.EventsListPresenter;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EventsListParams implements ContentParams {

    public abstract EventsListPresenter.View.Type type();
    public abstract boolean showCheckout();
    public abstract boolean clearBackStack();

    public static EventsListParams create(EventsListPresenter.View.Type type,
                                          boolean showCheckout,
                                          boolean clearBackStack) {
        return new AutoValue_EventsListParams(type, showCheckout, clearBackStack);
    }

    /**
     * This is the only preset that sets showCheckout to true, and the only one that lets the
     * caller choose clearBackStack.
     */
    public static EventsListParams attendedEvents(boolean clearBackStack) {
        return create(EventsListPresenter.View.Type.ATTENDED, true, clearBackStack);
    }

    /**
     * The featured, upcoming and past presets all turn checkout off and keep the back stack.
     */
    public static EventsListParams featuredEvents() {
        return create(EventsListPresenter.View.Type.FEATURED, false, false);
    }

    public static EventsListParams upcomingEvents() {
        return create(EventsListPresenter.View.Type.UPCOMING, false, false);
    }

    public static EventsListParams pastEvents() {
        return create(EventsListPresenter.View.Type.PAST, false, false);
    }
}
