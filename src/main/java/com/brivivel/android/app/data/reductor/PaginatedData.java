/*
 * Provides shared parts for paged lists. These are a state contract with reloading and loading
 * flags, an action contract for reload, load-more, loaded and failed, a reducer base that sets
 * those flags on a builder, and an epic base that turns reload and load-more actions into
 * requests. Subclasses supply the concrete builder, the action type strings and the two request
 * methods. The epic maps each response or error to dataLoaded or dataLoadingFailed, and loaded()
 * clears both flags.
 */
package com.brivivel.android.app.data.reductor;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.observable.Epics;

import rx.Observable;
import rx.Single;

public interface PaginatedData {

    interface State {

        boolean isReloading();
        boolean isLoading();

        Builder toBuilder();

        interface Builder {

            Builder isReloading(boolean reloading);
            Builder isLoading(boolean loading);
        }
    }

    interface PaginatedDataAction<ResonseData> {

        Action reload();
        Action loadMore();

        Action dataLoaded(ResonseData response);
        Action dataLoadingFailed(Throwable throwable);
    }

    abstract class PaginatedDataReducer<B extends State.Builder, S extends State> {

        /**
         * Returns a builder rather than a state, so subclasses can set more fields before
         * building. The unchecked cast requires toBuilder() to really return a B.
         */
        B reload(S state) {
            return (B) state.toBuilder()
                    .isReloading(true);
        }

        B loadMore(S state) {
            return (B) state.toBuilder()
                    .isLoading(true);
        }

        /**
         * Clears both flags together, so one finished response ends a reload or a load-more alike.
         */
        B loaded(S state) {
            return (B) state.toBuilder()
                    .isLoading(false)
                    .isReloading(false);
        }
    }

    abstract class ProtoEpic<ResponseData, State> {

        private final String reloadAction;
        private final String loadMoreAction;

        private final PaginatedDataAction actions;

        protected ProtoEpic(
                PaginatedDataAction actions,
                String reloadAction,
                String loadMoreAction
        ) {
            this.actions = actions;
            this.reloadAction = reloadAction;
            this.loadMoreAction = loadMoreAction;
        }

        /**
         * Each receives the state as read from the cursor at the moment the triggering action
         * arrives.
         */
        abstract Single<ResponseData> reload(State state);
        abstract Single<ResponseData> loadMore(State state);

        Observable<Object> reloadEpic(Observable<com.yheriatovych.reductor.Action> actionStream,
                                      Cursor<State> stateCursor) {
            // Each matching action reads the latest state and starts one request. Errors become a
            // dataLoadingFailed action instead of ending the stream.
            return actionStream
                    .filter(Epics.ofType(reloadAction))
                    .flatMap(action -> reload(stateCursor.getState())
                            .map(response -> actions.dataLoaded(response))
                            .onErrorReturn(e -> actions.dataLoadingFailed(e))
                            .toObservable()
                    );
        }

        Observable<Object> loadMoreEpic(Observable<com.yheriatovych.reductor.Action> actionStream,
                                        Cursor<State> stateCursor) {
            // Works like reloadEpic but is keyed on loadMoreAction. Both emit the same dataLoaded
            // and dataLoadingFailed actions, so their results look alike downstream.
            return actionStream
                    .filter(Epics.ofType(loadMoreAction))
                    .flatMap(action -> loadMore(stateCursor.getState())
                            .map(response -> actions.dataLoaded(response))
                            .onErrorReturn(e -> actions.dataLoadingFailed(e))
                            .toObservable()
                    );
        }
    }
}
