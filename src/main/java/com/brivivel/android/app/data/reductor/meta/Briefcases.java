/*
 * Keeps the app's list of briefcases and a single "sync in progress" flag in a Reductor store
 * slice, and wires the side effects around them. Action creators build the actions. The reducer
 * turns each action into a new immutable State built from copied lists. Epics react to those
 * actions: an added briefcase is saved over RPC and answered with a revision update. A sync pulls
 * changes newer than the highest known revision, merges them, publishes the merged list and
 * uploads entries that still lack a revision. A separate epic samples the store and persists the
 * list whenever it changes.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.observable.Epics;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Func0;
import rx.Observable;

public interface Briefcases {

    /**
     * Holds only whether a sync is running; empty() is the not-syncing value, and instances come
     * from the AutoValue-generated builder.
     */
    abstract class ViewState {
        public abstract boolean sync();

        public static ViewState empty() {
            return builder()
                    .sync(false)
                    .build();
        }

        public static abstract class Builder {
            public abstract Builder sync(boolean sync);
            public abstract ViewState build();
        }

        public static Builder builder() {
            return new AutoValue_Briefcases_ViewState.Builder();
        }
    }

    /**
     * Immutable snapshot of the slice; the reducer derives every new state through toBuilder, so a
     * list is replaced, never mutated in place.
     */
    abstract class State {
        public abstract List<Briefcase> briefcases();
        public abstract ViewState viewState();

        public static Builder builder() {
            return new AutoValue_Briefcases_State.Builder();
        }

        abstract Builder toBuilder();

        static abstract class Builder {
            public abstract Builder briefcases(List<Briefcase> value);
            public abstract Builder viewState(ViewState value);
            public abstract State build();
        }
    }

    @com.yheriatovych.reductor.annotations.ActionCreator
    interface BriefcasesActions {

        /**
         * Type strings that the epics filter on with Epics.ofType; the epics read the arguments
         * back as action values, e.g. the added briefcase as value 0.
         */
        String BRIEFCASES_UPDATED = "BRIEFCASES_UPDATED";
        String BRIEFCASES_ADD = "BRIEFCASES_ADD";
        String BRIEFCASES_UPDATE_REV = "BRIEFCASES_UPDATE_REV";
        String BRIEFCASES_SYNC = "BRIEFCASES_SYNC";
        String BRIEFCASES_SYNC_FAIL = "BRIEFCASES_SYNC_FAIL";

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(BRIEFCASES_UPDATED)
        Action update(List<Briefcase> briefcases);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(BRIEFCASES_ADD)
        Action add(Briefcase briefcase);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(BRIEFCASES_UPDATE_REV)
        Action updateBriefcaseRevision(String briefcaseId, String rev);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(BRIEFCASES_SYNC)
        Action sync();

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(BRIEFCASES_SYNC_FAIL)
        Action syncFail();
    }

    abstract class BriefcasesReducer implements Reducer<State> {

        /**
         * Starts with an empty list and the flag cleared.
         */
        State initial() {
            return State.builder()
                    .briefcases(Collections.emptyList())
                    .viewState(ViewState.empty())
                    .build();
        }

        /**
         * Loads the list that cacheBriefcases saves under the same key; a null (nothing stored)
         * becomes an empty list so later copies and size checks work, and the view state is kept
         * as given.
         */
        State rehydrate(State state, Persister persister) {
            List<Briefcase> briefcases = persister.load(StorageKeys.BRIEFCASES);
            if (briefcases == null) {
                briefcases = Collections.emptyList();
            }
            return state.toBuilder()
                    .briefcases(briefcases)
                    .build();
        }

        /**
         * Sets the flag and leaves the list alone; it is cleared again by update after a merge or
         * by syncFail.
         */
        State sync(State state) {
            return state.toBuilder()
                    .viewState(ViewState.builder()
                        .sync(true)
                        .build())
                    .build();
        }

        State syncFail(State state) {
            return state.toBuilder()
                    .viewState(ViewState.empty())
                    .build();
        }

        /**
         * Replaces the whole list and clears the flag, so the sync epic's merged result both
         * publishes data and ends the sync.
         */
        State update(State state, List<Briefcase> briefcases) {
            return state.toBuilder()
                    .briefcases(briefcases)
                    .viewState(ViewState.builder()
                        .sync(false)
                        .build())
                    .build();
        }

        /**
         * Upserts by id on a copy: the first entry with the same id is removed and the new one
         * appended, so [A, B, C] plus B' gives [A, C, B'].
         */
        State add(State state, Briefcase briefcase) {
            List<Briefcase> currentState = new ArrayList<>(state.briefcases());
            int oldPosition = -1;
            for (int i = 0; i < currentState.size(); i++) {
                if (currentState.get(i).id.equals(briefcase.id)) {
                    oldPosition = i;
                    break;
                }
            }
            if (oldPosition != -1) {
                currentState.remove(oldPosition);
            }
            currentState.add(briefcase);
            return state.toBuilder().briefcases(currentState).build();
        }

        /**
         * Replaces the matching entry in place with a copy carrying the new rev, keeping its
         * position; an unknown id returns the given state unchanged.
         */
        State updateBriefcaseRevision(State state, String briefcaseId, String rev) {
            List<Briefcase> currentState = new ArrayList<>(state.briefcases());
            int briefcasePosition = -1;
            for (int i = 0; i < currentState.size(); i++) {
                if (currentState.get(i).id.equals(briefcaseId)) {
                    briefcasePosition = i;
                    break;
                }
            }
            if (briefcasePosition != -1) {
                Briefcase record = currentState.get(briefcasePosition);
                currentState.set(briefcasePosition, record.withRev(rev));
                state = state.toBuilder().briefcases(currentState).build();
            }
            return state;
        }

        public static BriefcasesReducer create() {
            return new BriefcasesReducerImpl();
        }
    }

    class BriefcasesEpics {

        /**
         * Proxy created from the annotated interface, used by every epic to emit follow-up
         * actions.
         */
        BriefcasesActions actionCreator = Actions.from(BriefcasesActions.class);

        /**
         * Saves each added briefcase concurrently with a 10 second timeout and two retries, three
         * attempts in all. A failure is swallowed, emitting nothing, so the briefcase keeps no
         * revision until uploadIfNeeded picks it up on a later sync.
         */
        public GlobalAppEpic saveAddedBriefcase(@ForApplication RpcApi rpcApi) {
            return (globalAppEpicObservable, getState) ->
                globalAppEpicObservable
                        .filter(Epics.ofType(BriefcasesActions.BRIEFCASES_ADD))
                        .map(action -> (Briefcase) action.getValue(0))
                        .flatMap(briefcase ->
                            rpcApi.briefcaseSave(briefcase)
                                    .timeout(10L, TimeUnit.SECONDS)
                                    .retry(2L)
                                    .toObservable()
                                    .onErrorResumeNext(Observable.empty())
                                    .map(success -> actionCreator.updateBriefcaseRevision(success.id, success.rev)));
        }

        public GlobalAppEpic sync(@ForApplication RpcApi rpcApi) {
            return new GlobalAppEpic() {
                // Passes a page loader and a rev extractor to RxUtils.loadAllfromLastRev, starting
                // from lastRevision; null items are dropped from every page.
                private Observable<Briefcase> syncAllBriefcases(RpcApi rpcApi, String lastRevision) {
                    return RxUtils.loadAllfromLastRev(
                        lastRevision,
                        rev -> rpcApi.briefcaseSync(rev)
                                .map(response -> Utils.filterNotNull(response.items))
                                .toObservable(),
                        response -> response.rev
                    );
                }

                private Observable<Action> uploadIfNeeded(List<Briefcase> toSync, RpcApi rpcApi) {
                    // briefcases without a revision have not been saved on the server yet
                    List<Briefcase> notSynced = new ArrayList<>();
                    for (Briefcase s : toSync) {
                        if (Utils.isEmpty(s.rev)) {
                            notSynced.add(s);
                        }
                    }

                    // An empty result lets the concat in run finish right after the update action.
                    if (notSynced.isEmpty()) {
                        return Observable.empty();
                    } else {
                        // Saves unsynced briefcases concurrently, turning each reply into a
                        // revision update. There is no timeout or retry here, and an error reaches
                        // run's onErrorResumeNext, producing syncFail after update has already
                        // been emitted.
                        return Observable.from(notSynced)
                                .flatMap(collected -> rpcApi.briefcaseSave(collected)
                                        .map(success -> actionCreator.updateBriefcaseRevision(success.id, success.rev))
                                        .toObservable());
                    }
                }

                @Override
                public Observable<Object> run(Observable<Action> actionObservable, Store<GlobalAppState> getState) {

                    // concatMap handles sync requests one at a time, so a second SYNC waits until
                    // the first one's stream completes.
                    return actionObservable
                            .filter(Epics.ofType(BriefcasesActions.BRIEFCASES_SYNC))
                            .concatMap(action -> {
                                // Reads the list as it stands when this action is processed, not
                                // when it was dispatched.
                                List<Briefcase> currentState = getState.getState().briefcases().briefcases();
                                String lastRevision = null;
                                if (currentState != null && currentState.size() != 0) {
                                    // Picks the highest rev by String.compareTo, i.e.
                                    // lexicographic order; lastRevision stays null when the list
                                    // is empty.
                                    Briefcase lastRecord = Collections.max(currentState, (briefcase1, briefcase2) -> briefcase1.rev.compareTo(briefcase2.rev));
                                    lastRevision = lastRecord.rev;
                                }
                                // Gathers all pages into one list before merging with the
                                // snapshot, then emits update first so the store holds the merged
                                // list before later revision updates patch entries in it.
                                return syncAllBriefcases(rpcApi, lastRevision)
                                        .toList()
                                        .map(mergeWith -> BriefcaseHelper.merge(mergeWith, currentState))
                                        .flatMap(mergeResult ->
                                            Observable.concat(
                                                Observable.just(actionCreator.update(mergeResult)),
                                                uploadIfNeeded(mergeResult, rpcApi)
                                            )
                                        )
                                        .onErrorResumeNext(e -> {
                                            // Any error from paging, merging or uploading ends
                                            // this action's stream with syncFail, which clears the
                                            // flag; the outer stream keeps accepting SYNC actions.
                                            timber.log.Timber.e(e, "failed to sync briefcases");
                                            return Observable.just(actionCreator.syncFail());
                                        });
                            });
                }
            };
        }

        /**
         * Subscribes to the store when the epic starts and takes at most one state per 200 ms
         * window on the main thread, skipping slices equal to the last one. switchMap unsubscribes
         * an unfinished save when a newer slice arrives. Saves run on the computation scheduler
         * with errors ignored, so the stream survives them and emits no actions.
         */
        public GlobalAppEpic cacheBriefcases(@ForApplication Persister persister) {
            return (globalAppEpicObservable, getGlobalState) ->
                    Observable.defer((Func0<Observable<GlobalAppState>>) () ->
                            com.yheriatovych.reductor.rx.RxStore.asObservable(getGlobalState))
                            .sample(200L, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                            .map(GlobalAppState::briefcases)
                            .distinctUntilChanged()
                            .switchMap(state -> rx.Completable
                                    .fromAction(() -> persister.save(StorageKeys.BRIEFCASES, state.briefcases()))
                                    .subscribeOn(rx.schedulers.Schedulers.computation())
                                    .onErrorComplete()
                                    .toObservable());
        }
    }
}
