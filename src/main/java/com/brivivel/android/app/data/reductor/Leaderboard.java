/*
 * Defines the leaderboard slice of app state: an immutable item list plus a view state with
 * loading, initialized and error fields, built through AutoValue builders. The reducer moves the
 * view state through a reload, loaded and failed cycle. The epic turns each reload action into one
 * fetch, and the fetch's result or error comes back as a loaded or loadingFailed action, which
 * closes the loop.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.observable.Epics;

import java.util.Collections;
import java.util.List;

public interface Leaderboard {

    abstract class State {

        static Builder builder() {
            return new AutoValue_Leaderboard_State.Builder();
        }

        public abstract List<LeaderboardAttendee> items();

        public abstract ViewState viewState();

        abstract Builder toBuilder();

        public static abstract class Builder {

            public abstract Builder viewState(ViewState viewState);

            public abstract Builder items(List<LeaderboardAttendee> attendees);

            public abstract State build();
        }
    }

    abstract class ViewState {

        public static Builder builder() {
            return new AutoValue_Leaderboard_ViewState.Builder();
        }

        public abstract boolean isInitialized();
        public abstract boolean isLoading();
        /**
         * loaded() sets this to null and loadingFailed() sets the thrown error; initial() never
         * sets it.
         */
        public abstract Throwable error();

        abstract Builder toBuilder();

        public static abstract class Builder {

            public abstract Builder isLoading(boolean isLoading);

            public abstract Builder isInitialized(boolean isInitialized);

            public abstract Builder error(Throwable throwable);

            public abstract ViewState build();
        }
    }

    abstract class LeaderboardReducer implements Reducer<State> {

        /**
         * Starts with an empty list that is neither loading nor initialized, so a board that was
         * never fetched differs from one fetched empty.
         */
        static State initial() {
            return State.builder()
                    .items(Collections.<LeaderboardAttendee>emptyList())
                    .viewState(ViewState.builder()
                            .isLoading(false)
                            .isInitialized(false)
                            .build())
                    .build();
        }

        /**
         * Only raises isLoading. Items, isInitialized and any earlier error stay as they were, so
         * the old board remains readable during a reload.
         */
        State reload(State state) {
            return state.toBuilder()
                    .viewState(state.viewState().toBuilder()
                            .isLoading(true)
                            .build())
                    .build();
        }

        /**
         * Replaces the items, ends loading, marks the board initialized and clears any earlier
         * error.
         */
        State loaded(State state, List<LeaderboardAttendee> leaderboardItems) {
            return state.toBuilder()
                    .items(leaderboardItems)
                    .viewState(state.viewState().toBuilder()
                            .isLoading(false)
                            .isInitialized(true)
                            .error(null)
                            .build())
                    .build();
        }

        /**
         * Keeps the previous items and records the error. isInitialized becomes true even here, so
         * a first fetch that fails still counts as initialized.
         */
        State loadingFailed(State state, Throwable throwable) {
            return state.toBuilder()
                    .viewState(state.viewState().toBuilder()
                            .isLoading(false)
                            .isInitialized(true)
                            .error(throwable)
                            .build())
                    .build();
        }

        public static LeaderboardReducer create() {
            return new LeaderboardReducerImpl();
        }
    }

    class LeaderboardEpics {

        LeaderboardActions actionsCreator = Actions.from(LeaderboardActions.class);

        public AppStageEpic reload(RpcApi rpcApi) {
            // Each LEADERBOARD_RELOAD starts its own fetchTopAttendees call. Through flatMap,
            // overlapping reloads run side by side and each emits its own result action.
            // onErrorReturn turns a failed fetch into a loadingFailed action, so an error does not
            // end the epic's stream.
            return (actions, state) -> actions
                    .filter(Epics.ofType(LeaderboardActions.LEADERBOARD_RELOAD))
                    .flatMap(action -> rpcApi.fetchTopAttendees()
                            .map(response -> actionsCreator.loaded(response.items))
                            .onErrorReturn(e -> actionsCreator.loadingFailed(e))
                            .toObservable());
        }
    }
}
