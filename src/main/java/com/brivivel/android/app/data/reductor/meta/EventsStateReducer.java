package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.Events;
import com.f.a.a_2;
import com.f.a.l;
import com.github.a.a.a.j;
import com.github.a.a.a.n;

public final class EventsStateReducer implements l<EventsState> {
    private final l<Events.PaginatedEventsState> upcomingEventsReducer;

    private final l<Events.PaginatedEventsState> pastEventsReducer;

    private final l<Events.LocalEventsState> yourEventsReducer;

    private final l<Events.ViewState> viewStateReducer;

    private final l<j<String>> ignoredEventsReducer;

    private final l<n<String>> userEventsReducer;

    private EventsStateReducer(l<Events.PaginatedEventsState> upcomingEventsReducer, l<Events.PaginatedEventsState> pastEventsReducer, l<Events.LocalEventsState> yourEventsReducer, l<Events.ViewState> viewStateReducer, l<j<String>> ignoredEventsReducer, l<n<String>> userEventsReducer) {
        this.upcomingEventsReducer = upcomingEventsReducer;
        this.pastEventsReducer = pastEventsReducer;
        this.yourEventsReducer = yourEventsReducer;
        this.viewStateReducer = viewStateReducer;
        this.ignoredEventsReducer = ignoredEventsReducer;
        this.userEventsReducer = userEventsReducer;
    }

    @Override
    public EventsState reduce(EventsState state, a_2 action) {
        // extract children state
        Events.PaginatedEventsState upcomingEventsState = null;
        Events.PaginatedEventsState pastEventsState = null;
        Events.LocalEventsState yourEventsState = null;
        Events.ViewState viewStateState = null;
        j<String> ignoredEventsState = null;
        n<String> userEventsState = null;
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

    public static class Builder {

        private l<Events.PaginatedEventsState> upcomingEventsReducer;

        private l<Events.PaginatedEventsState> pastEventsReducer;

        private l<Events.LocalEventsState> yourEventsReducer;

        private l<Events.ViewState> viewStateReducer;

        private l<j<String>> ignoredEventsReducer;

        private l<n<String>> userEventsReducer;

        private Builder() {
        }

        public Builder upcomingEventsReducer(l<Events.PaginatedEventsState> reducer) {
            this.upcomingEventsReducer = reducer;
            return this;
        }

        public Builder pastEventsReducer(l<Events.PaginatedEventsState> reducer) {
            this.pastEventsReducer = reducer;
            return this;
        }

        public Builder yourEventsReducer(l<Events.LocalEventsState> reducer) {
            this.yourEventsReducer = reducer;
            return this;
        }

        public Builder viewStateReducer(l<Events.ViewState> reducer) {
            this.viewStateReducer = reducer;
            return this;
        }

        public Builder ignoredEventsReducer(l<j<String>> reducer) {
            this.ignoredEventsReducer = reducer;
            return this;
        }

        public Builder userEventsReducer(l<n<String>> reducer) {
            this.userEventsReducer = reducer;
            return this;
        }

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
