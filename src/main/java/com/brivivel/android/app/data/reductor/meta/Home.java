/*
 * Holds the home screen's slice of app state. Epics fetch joined events over RPC and write them to
 * or erase them from a cache, action creators carry the results, and the reducer turns each action
 * into a new immutable State. A RELOAD makes the reducer mark loading while the reload epic
 * fetches and then dispatches LOADED or FAILED. LOADED stores the events and clears loading, and
 * the save epic writes them under HOME_CACHE. At startup rehydrate restores the cached events, and
 * the clear action resets state and erases the cache.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.observable.Epics;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public interface Home {

    class HomeEpics {

        // fetch the home events, report them as loaded or report a failure
        GlobalAppEpic reload(@ForApplication RpcApi api) {
            // switchMap drops the result of an older fetch when a new RELOAD arrives, so only the
            // latest request can dispatch LOADED; any fetch error becomes a FAILED action instead
            // of ending the stream.
            return (actions, store) -> actions.filter(Epics.ofType(HomeActions.RELOAD))
                    .switchMap(action -> api.brivivelFetchHome()
                            .map(response -> {
                                // The list and the total count are copied from joinedEvents as
                                // given; nothing ties totalCount to the list size.
                                Items<Event> items = Items.create(response.joinedEvents().items,
                                        response.joinedEvents().totalCount);
                                return Home.actionsCreator.loaded(items);
                            })
                            .onErrorReturn(error -> Home.actionsCreator.failed())
                            .toObservable());
        }

        // write loaded items to the cache, emits no actions
        GlobalAppEpic save(@ForApplication Persister persister) {
            // Clear actions pass this first filter only so they take part in the debounce: a clear
            // within 5 seconds of LOADED becomes the debounced item, then the second filter drops
            // it. E.g. LOADED at 0s and clear at 2s: the clear is emitted at 7s and nothing is
            // saved.
            return (actions, store) -> actions.filter(action -> HomeActions.LOADED.equals(action.type)
                            || "META_ACTION_CLEAR".equals(action.type))
                    .debounce(5L, TimeUnit.SECONDS, rx.schedulers.Schedulers.computation())
                    .filter(Epics.ofType(HomeActions.LOADED))
                    .doOnNext(action -> {
                        // The events are value 0 of the LOADED action, as built by
                        // HomeActions.loaded; the cast is unchecked.
                        Items<Event> items = (Items<Event>) action.getValue(0);
                        persister.save(StorageKeys.HOME_CACHE, Cache.create(items));
                    })
                    .flatMap(action -> Observable.empty());
        }

        // drop the cached items, emits no actions
        GlobalAppEpic clearEvents(@ForApplication Persister persister) {
            return (actions, store) -> actions.filter(Epics.ofType("META_ACTION_CLEAR"))
                    .switchMap(action -> {
                        // Saving null under HOME_CACHE is how the cache is dropped; rehydrate
                        // keeps the original state when load returns null.
                        persister.save(StorageKeys.HOME_CACHE, null);
                        return Observable.empty();
                    });
        }
    }

    abstract class HomeReducer implements Reducer<State> {

        public static HomeReducer create() {
            return new HomeReducerImpl();
        }

        public State initialState() {
            return State.empty();
        }

        public State rehydrate(State original, Persister persister) {
            // the only information we want to preserve between sessions is
            // persisted items, everything else restore to their defaults
            Cache cache = persister.load(StorageKeys.HOME_CACHE);
            if (cache != null) {
                // Builds a fresh State rather than copying original, so only events come from the
                // cache and loading is forced to false.
                return State.builder()
                        .events(cache.events())
                        .viewState(ViewState.create(false))
                    .build();
            } else {
                // no persisted data, leave original unmodified
                return original;
            }
        }

        /**
         * Keeps the current events so they stay visible while loading is true.
         */
        public State reload(State original) {
            return original.toBuilder()
                    .viewState(ViewState.create(true))
                .build();
        }

        public State loaded(State original, Items<Event> events) {
            return original.toBuilder()
                    .events(events)
                    .viewState(ViewState.create(false))
                .build();
        }

        /**
         * Leaves events as they were, so a failed reload keeps the previous list; only the loading
         * flag is reset.
         */
        public State failed(State original) {
            return original.toBuilder()
                    .viewState(ViewState.create(false))
                .build();
        }

        /**
         * Both arguments are ignored; the cache itself is erased by the clearEvents epic.
         */
        public State clear(State original, Persister persister) {
            // return initial state
            return initialState();
        }
    }

    @com.yheriatovych.reductor.annotations.ActionCreator
    interface HomeActions {
        String RELOAD = "HOME_RELOAD";
        @com.yheriatovych.reductor.annotations.ActionCreator.Action(RELOAD) Action reload();

        String LOADED = "HOME_LOADED";
        @com.yheriatovych.reductor.annotations.ActionCreator.Action(LOADED) Action loaded(Items<Event> events);

        String FAILED = "HOME_FAILED";
        @com.yheriatovych.reductor.annotations.ActionCreator.Action(FAILED) Action failed();
    }

    /**
     * Actions.from builds an implementation of HomeActions whose methods create Actions with the
     * annotated type and the arguments as values; the epics dispatch through this shared instance.
     */
    HomeActions actionsCreator = Actions.from(HomeActions.class);

    abstract class State {

        public abstract Items<Event> events();

        public abstract ViewState viewState();

        public abstract Builder toBuilder();

        public static State empty() {
            return builder()
                    .events(Items.<Event>empty())
                    .viewState(ViewState.create(false))
                    .build();
        }

        public static Builder builder() {
            return new AutoValue_Home_State.Builder();
        }

        public abstract static class Builder {

            public abstract Builder events(Items<Event> events);

            public abstract Builder viewState(ViewState viewState);

            public abstract State build();
        }
    }

    abstract class Items<T> {

        @JsonProperty("items")
        public abstract List<T> items();
        @JsonProperty("totalCount")
        public abstract int totalCount();

        public static <T> Items<T> empty() {
            // An empty list with count 0; State.empty() uses this as its events.
            return create(Collections.<T>emptyList(), 0);

        }

        @JsonCreator
        public static <T> Items<T> create(@JsonProperty("items") List<T> items, @JsonProperty("totalCount") int totalCount) {
            return new AutoValue_Home_Items<>(items, totalCount);
        }
    }

    abstract class ViewState {
        public abstract boolean loading();

        public static ViewState create(boolean loading) {
            return new AutoValue_Home_ViewState(loading);
        }
    }

    abstract class Cache {

        @JsonProperty("events")
        public abstract Items<Event> events();

        @JsonCreator
        public static Cache create(@JsonProperty("events") Items<Event> events) {
            return new AutoValue_Home_Cache(events);
        }
    }
}
