/*
 * Keeps the app's API access flag and access hash in reducer state, seeded from a disk cache, and
 * changes that state through three settings actions. Epics watch config outcomes: a config that
 * loads or is not modified restores access, and a reload error carrying a SecurityApiException
 * revokes it. Each epic first writes the new flag and the current hash to the Persister cache,
 * then emits the matching action. The view state's checkAccess flag covers the span between a new
 * hash being set and the next grant or deny.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.SecurityApiException;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.observable.Epics;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import timber.log.Timber;
import rx.Observable;

/**
 * Contains information whether app has access to the API or not.
 * State is cached to the disk.
 */
public interface AccessSettings {

    /**
     * Disk form of the access state, written by the epics under StorageKeys.ACCESS_CACHE and read
     * back by initialState. The Jackson annotations map the JSON fields access and accessHash onto
     * create.
     */
    public static abstract class AccessCache {
        /**
         * Default when nothing is cached: access is true and the hash is null, so a first launch
         * starts with access granted.
         */
        public static AccessCache empty() {
            return create(true, null);
        }

        @JsonCreator
        public static AccessCache create(
                @JsonProperty("access") boolean access,
                @JsonProperty("accessHash") String accessHash) {
            return new AutoValue_AccessSettings_AccessCache(accessHash, access);
        }

        abstract boolean access();
        abstract String accessHash();
    }

    public static abstract class State {
        public abstract boolean access();
        public abstract String accessHash();

        public abstract ViewState viewState();

        abstract Builder toBuilder();

        public static Builder builder() {
            return new AutoValue_AccessSettings_State.Builder();
        }

        public static abstract class Builder {
            public abstract Builder access(boolean access);
            public abstract Builder accessHash(String accessHash);
            public abstract Builder viewState(ViewState viewState);

            public abstract State build();
        }
    }

    /**
     * Holds only checkAccess: empty() starts it at false, and the reducer helpers change it
     * through withCheckAccess.
     */
    public static abstract class ViewState {
        public abstract boolean checkAccess();

        abstract ViewState withCheckAccess(boolean checkAccess);

        public static ViewState empty() {
            return builder().checkAccess(false).build();
        }

        public static ViewState.Builder builder() {
            return new $AutoValue_AccessSettings_ViewState.Builder();
        }

        public static abstract class Builder {
            public abstract Builder checkAccess(boolean checkAccess);
            public abstract ViewState build();
        }

        abstract ViewState.Builder toBuilder();
    }

    @ActionCreator
    public interface SettingsActions {
        String SET_ACCESS_HASH = "APP_SETTINGS_SET_ACCESS_HASH";

        @ActionCreator.Action(SET_ACCESS_HASH) Action setAccessHash(String hash);

        String ACCESS_DENIED = "APP_SETTINGS_ACCESS_DENIED";
        @ActionCreator.Action(ACCESS_DENIED) Action accessDenied();

        String ACCESS_GRANTED = "APP_SETTINGS_ACCESS_GRANTED";
        @ActionCreator.Action(ACCESS_GRANTED) Action accessGranted();
    }

    /**
     * Shared creator instance obtained from Reductor's Actions.from; the epics emit their grant
     * and deny actions through it.
     */
    final static SettingsActions actions = Actions.from(SettingsActions.class);

    public static abstract class AccessSettingsReducer implements Reducer<State> {

        public static AccessSettingsReducer create(Persister persister) {
            return new AccessSettingsReducerImpl(persister);
        }

        private final Persister persister;

        protected AccessSettingsReducer(Persister persister) {
            this.persister = persister;
        }

        /**
         * Loads the cached AccessCache on each call. A null from load falls back to empty(),
         * giving access true, a null hash and checkAccess false.
         */
        State initialState() {
            AccessCache cache = persister.load(StorageKeys.ACCESS_CACHE);
            if (cache == null) {
                cache = AccessCache.empty();
            }
            return State.builder()
                    .access(cache.access())
                    .accessHash(cache.accessHash())
                    .viewState(ViewState.empty())
                    .build();
        }

        /**
         * Stores the new hash and sets checkAccess to true, leaving the access flag as it is until
         * a grant or deny arrives.
         */
        State setAccessHash(State state, final String hash) {
            return state.toBuilder().accessHash(hash).viewState(state.viewState().withCheckAccess(true)).build();
        }

        /**
         * Denied and granted differ only in the access value; both clear checkAccess, ending the
         * check that setAccessHash started.
         */
        State accessDenied(State state) {
            return state.toBuilder().access(false).viewState(state.viewState().withCheckAccess(false)).build();
        }

        State accessGranted(State state) {
            return state.toBuilder().access(true).viewState(state.viewState().withCheckAccess(false)).build();
        }
    }

    public class EpicsModule {

        GlobalAppEpic accessGranted(final @ForApplication Persister persister) {
            // An action of type DISPATCH_TO_APPSTAGE is unwrapped by taking its value at index 2
            // as the inner action, so wrapped config results match the same filter as direct ones.
            return (actions, state) -> actions
                    .map(a -> GlobalAppActions.DISPATCH_TO_APPSTAGE.equals(a.type) ? (Action) a.getValue(2) : a).filter(action -> "APP_CONFIG_UPDATED".equals(action.type)
                                   || "APP_CONFIG_NOT_MODIFIED".equals(action.type))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(action -> {
                        // Acts only when access is currently false, so repeated config successes
                        // while already granted emit nothing. The cache is written with access
                        // true before the grant action is returned.
                        if (!state.getState().accessSettings().access()) {
                            final String accessHash = state.getState().accessSettings().accessHash();
                            persister.save(StorageKeys.ACCESS_CACHE, AccessCache.create(true, accessHash));
                            Timber.d("App access granted and cached");
                            return Observable.just(AccessSettings.actions.accessGranted());
                        }
                        return Observable.empty();
                    });
        }

        GlobalAppEpic accessDenied(final @ForApplication Persister persister) {
            return (actions, state) -> actions
                    .map(a -> GlobalAppActions.DISPATCH_TO_APPSTAGE.equals(a.type) ? (Action) a.getValue(2) : a).filter(Epics.ofType("APP_CONFIG_RELOAD_ERROR"))
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(action -> {
                        // Other reload errors are ignored. Unlike the grant epic, this one does
                        // not check the current flag, so each security error rewrites the cache
                        // and emits accessDenied again.
                        if (action.getValue(0) instanceof SecurityApiException) {
                            Timber.d("App access denied");
                            final String accessHash = state.getState().accessSettings().accessHash();
                            persister.save(StorageKeys.ACCESS_CACHE, AccessCache.create(false, accessHash));
                            return Observable.just(AccessSettings.actions.accessDenied());
                        }
                        return Observable.empty();
                    });
        }
    }

}
