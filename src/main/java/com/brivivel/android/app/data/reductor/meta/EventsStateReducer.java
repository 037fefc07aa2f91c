/*
 * Combines six child reducers into one reducer for EventsState. Each action goes to every child
 * with that child's current slice. A new EventsState is built only when at least one child returns
 * a different instance; otherwise the input object is returned as is. Instances come only from the
 * Builder, which requires all six children.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.Events;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Reducer;
import com.github.andrewoma.dexx.collection.List;
import com.github.andrewoma.dexx.collection.Set;

/**
 * Each field reduces the slice of the same name. build guarantees that none is null.
 */
public final class EventsStateReducer implements Reducer<EventsState> {
    private final Reducer<Events.PaginatedEventsState> upcomingEventsReducer;

    private final Reducer<Events.PaginatedEventsState> pastEventsReducer;

    private final Reducer<Events.LocalEventsState> yourEventsReducer;

    private final Reducer<Events.ViewState> viewStateReducer;

    private final Reducer<List<String>> ignoredEventsReducer;

    private final Reducer<Set<String>> userEventsReducer;

    /**
     * Private, so the null checks in Builder.build cannot be skipped.
     */
    private EventsStateReducer(Reducer<Events.PaginatedEventsState> upcomingEventsReducer, Reducer<Events.PaginatedEventsState> pastEventsReducer, Reducer<Events.LocalEventsState> yourEventsReducer, Reducer<Events.ViewState> viewStateReducer, Reducer<List<String>> ignoredEventsReducer, Reducer<Set<String>> userEventsReducer) {
        this.upcomingEventsReducer = upcomingEventsReducer;
        this.pastEventsReducer = pastEventsReducer;
        this.yourEventsReducer = yourEventsReducer;
        this.viewStateReducer = viewStateReducer;
        this.ignoredEventsReducer = ignoredEventsReducer;
        this.userEventsReducer = userEventsReducer;
    }

    /**
     * On the first call state is null, so every child receives null and the result is always a new
     * EventsState.
     */
    @Override
    public EventsState reduce(EventsState state, Action action) {
        // extract children state
        Events.PaginatedEventsState upcomingEventsState = null;
        Events.PaginatedEventsState pastEventsState = null;
        Events.LocalEventsState yourEventsState = null;
        Events.ViewState viewStateState = null;
        List<String> ignoredEventsState = null;
        Set<String> userEventsState = null;
        if (state != null) {
            upcomingEventsState = state.upcomingEvents();
            pastEventsState = state.pastEvents();
            yourEventsState = state.yourEvents();
            viewStateState = state.viewState();
            ignoredEventsState = state.ignoredEvents();
            userEventsState = state.userEvents();
        }

        // reduce children state
        upcomingEventsState = upcomingEventsReducer.reduce(upcomingEventsState, action);
        pastEventsState = pastEventsReducer.reduce(pastEventsState, action);
        yourEventsState = yourEventsReducer.reduce(yourEventsState, action);
        viewStateState = viewStateReducer.reduce(viewStateState, action);
        ignoredEventsState = ignoredEventsReducer.reduce(ignoredEventsState, action);
        userEventsState = userEventsReducer.reduce(userEventsState, action);

        // change state only if there is any change in it's children states
        if (state == null || state.upcomingEvents() != upcomingEventsState
            || state.pastEvents() != pastEventsState
            || state.yourEvents() != yourEventsState
            || state.viewState() != viewStateState
            || state.ignoredEvents() != ignoredEventsState
            || state.userEvents() != userEventsState) {
            // Slices are compared by reference, so a child that returns an equal but new object
            // still produces a new EventsState. For example, if only the ignoredEvents reducer
            // returns a new list, the other five slices are reused as they are.
            state = new AutoValue_EventsState(
                upcomingEventsState,
                pastEventsState,
                yourEventsState,
                viewStateState,
                ignoredEventsState,
                userEventsState
            );
        }
        return state;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters may be called in any order, and a later call replaces an earlier one.
     */
    public static class Builder {

        private Reducer<Events.PaginatedEventsState> upcomingEventsReducer;

        private Reducer<Events.PaginatedEventsState> pastEventsReducer;

        private Reducer<Events.LocalEventsState> yourEventsReducer;

        private Reducer<Events.ViewState> viewStateReducer;

        private Reducer<List<String>> ignoredEventsReducer;

        private Reducer<Set<String>> userEventsReducer;

        private Builder() {
        }

        public Builder upcomingEventsReducer(Reducer<Events.PaginatedEventsState> reducer) {
            this.upcomingEventsReducer = reducer;
            return this;
        }

        public Builder pastEventsReducer(Reducer<Events.PaginatedEventsState> reducer) {
            this.pastEventsReducer = reducer;
            return this;
        }

        public Builder yourEventsReducer(Reducer<Events.LocalEventsState> reducer) {
            this.yourEventsReducer = reducer;
            return this;
        }

        public Builder viewStateReducer(Reducer<Events.ViewState> reducer) {
            this.viewStateReducer = reducer;
            return this;
        }

        public Builder ignoredEventsReducer(Reducer<List<String>> reducer) {
            this.ignoredEventsReducer = reducer;
            return this;
        }

        public Builder userEventsReducer(Reducer<Set<String>> reducer) {
            this.userEventsReducer = reducer;
            return this;
        }

        /**
         * Checks the children in field order and reports only the first missing one. With neither
         * pastEventsReducer nor userEventsReducer set, the message names pastEventsReducer.
         */
        public EventsStateReducer build() {
            if (upcomingEventsReducer == null) {
              throw new IllegalStateException("upcomingEventsReducer should not be null");
            }
            if (pastEventsReducer == null) {
              throw new IllegalStateException("pastEventsReducer should not be null");
            }
            if (yourEventsReducer == null) {
              throw new IllegalStateException("yourEventsReducer should not be null");
            }
            if (viewStateReducer == null) {
              throw new IllegalStateException("viewStateReducer should not be null");
            }
            if (ignoredEventsReducer == null) {
              throw new IllegalStateException("ignoredEventsReducer should not be null");
            }
            if (userEventsReducer == null) {
              throw new IllegalStateException("userEventsReducer should not be null");
            }
            return new EventsStateReducer(
                upcomingEventsReducer,
                pastEventsReducer,
                yourEventsReducer,
                viewStateReducer,
                ignoredEventsReducer,
                userEventsReducer
            );
        }
    }
}
