package com.brivivel.android.app.data.reductor.meta;

import c.a.d_2;
import c.a.g_2;

public final class EventsState_EventsStateEpics_ViewStateEpicFactory implements d_2<GlobalAppEpic> {
    private final EventsState.EventsStateEpics module;

    public EventsState_EventsStateEpics_ViewStateEpicFactory(EventsState.EventsStateEpics module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public GlobalAppEpic get() {
        return g_2.a(module.viewStateEpic(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static d_2<GlobalAppEpic> create(EventsState.EventsStateEpics module) {
        return new EventsState_EventsStateEpics_ViewStateEpicFactory(module);
    }

    /** Proxies invocation of {@code viewStateEpic()}. */
    public static GlobalAppEpic proxyViewStateEpic(EventsState.EventsStateEpics instance) {
        return instance.viewStateEpic();
    }
}
