/*
 * Supplies the viewStateEpic epic through Dagger. get() rejects a null result with
 * Preconditions.checkNotNull. The static proxy calls the package-private module method from
 * outside that class.
 */
package com.brivivel.android.app.data.reductor.meta;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventsState_EventsStateEpics_ViewStateEpicFactory implements Factory<GlobalAppEpic> {
    private final EventsState.EventsStateEpics module;

    public EventsState_EventsStateEpics_ViewStateEpicFactory(EventsState.EventsStateEpics module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GlobalAppEpic get() {
        // A new epic is built on every call.
        return Preconditions.checkNotNull(module.viewStateEpic(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<GlobalAppEpic> create(EventsState.EventsStateEpics module) {
        return new EventsState_EventsStateEpics_ViewStateEpicFactory(module);
    }

    /** Proxies invocation of {@code viewStateEpic()}. */
    public static GlobalAppEpic proxyViewStateEpic(EventsState.EventsStateEpics instance) {
        return instance.viewStateEpic();
    }
}
