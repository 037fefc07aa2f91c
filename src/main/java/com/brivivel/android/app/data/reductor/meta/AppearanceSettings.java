/*
 * Holds the application appearance, the bar colors derived from it, and the state, actions,
 * reducer and epics that keep both. On rehydration, restoreFromCacheAppearance turns the cached
 * Cache, or the default colors, into a RESTORE action. Whenever an app stage updates or restores a
 * config whose data is an AppConfigDetails with an appearance, updateAppearance emits an UPDATE
 * with colors computed by Colors.from. The reducer applies RESTORE only while no appearance is
 * set, so a loaded appearance is never replaced by the cache, and cacheAppearance writes the state
 * back through the Persister.
 */
package com.brivivel.android.app.data.reductor.meta;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.model.config.AppConfigDetails;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.utils.ColorUtils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.observable.Epics;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Appearance of the application (the hub snapshot's appearance) and the colors derived from it
 * (toolbars, headers, accents). The state is cached to the disk, so the app starts with the last known colors.
 */
public interface AppearanceSettings {

    /**
     * Default background, the theme's primary color (R.color.dark_blue_sky).
     */
    int DEFAULT_BACKGROUND = 0xFF1E88E5;

    abstract class Colors {

        /**
         * Background color of the bars (toolbar, tabs, headers).
         */
        @JsonProperty("background")
        public abstract int background();

        /**
         * Color of the icons and controls shown on the background.
         */
        @JsonProperty("foreground")
        public abstract int foreground();

        /**
         * Color of the titles shown on the background.
         */
        @JsonProperty("text")
        public abstract int text();

        /**
         * Uses the foreground for the text too, so create(background, Color.WHITE) gives white
         * icons and white titles.
         */
        public static Colors create(int background, int foreground) {
            return create(background, foreground, foreground);
        }

        @JsonCreator
        public static Colors create(@JsonProperty("background") int background,
                                    @JsonProperty("foreground") int foreground,
                                    @JsonProperty("text") int text) {
            return new AutoValue_AppearanceSettings_Colors(background, foreground, text);
        }

        /**
         * Colors used while no appearance is known.
         */
        public static Colors defaults(Context context) {
            // Reads the background from the color resource and pairs it with white icons and
            // titles.
            return create(ContextCompat.getColor(context, R.color.dark_blue_sky), Color.WHITE);
        }

        /**
         * Colors of an appearance: its color is the name of a preset (R.color.appearance_NAME) or a color;
         * otherwise ("custom") its custom background and foreground are used. Falls back to the defaults.
         */
        public static Colors from(Context context, Appearance appearance) {
            if (appearance == null) {
                return defaults(context);
            }
            // The lookup order is a preset named by the color, then the color string parsed as a
            // color, then the custom background and foreground.
            Integer background = presetColor(context, appearance.color());
            if (background == null) {
                background = parseColor(appearance.color());
            }
            // The foreground is only taken from the appearance in the custom branch; in the other
            // branches it stays null and is derived below.
            Integer foreground = null;
            if (background == null) {
                background = parseColor(appearance.customBG());
                foreground = parseColor(appearance.customFG());
            }
            if (background == null) {
                return defaults(context);
            }
            if (foreground == null) {
                // Picks a contrasting foreground: white when ColorUtils.isDark reports the
                // background as dark, black otherwise.
                foreground = ColorUtils.isDark(background) ? Color.WHITE : Color.BLACK;
            }
            return create(background, foreground);
        }

        private static Integer presetColor(Context context, String name) {
            if (TextUtils.isEmpty(name)) {
                return null;
            }
            // The name is trimmed, lower-cased and has dashes turned into underscores, so "
            // Light-Blue" looks up the color resource appearance_light_blue.
            String resName = "appearance_" + name.trim().toLowerCase(Locale.US).replace('-', '_');
            // getIdentifier returns 0 when no such color resource exists, which is mapped to null
            // so that from() falls through to parsing.
            int id = context.getResources().getIdentifier(resName, "color", context.getPackageName());
            return id == 0 ? null : ContextCompat.getColor(context, id);
        }

        private static Integer parseColor(String color) {
            if (TextUtils.isEmpty(color)) {
                return null;
            }
            try {
                // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws
                // IllegalArgumentException on anything else, which is turned into null here.
                return Color.parseColor(color.trim());
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
    }

    abstract class State {

        /**
         * Appearance of the hub snapshot, null until one is loaded or restored.
         */
        public abstract Appearance appearance();

        public abstract Colors colors();

        public static State create(Appearance appearance, Colors colors) {
            return new AutoValue_AppearanceSettings_State(appearance, colors);
        }
    }

    /**
     * The persisted form of the state, stored and loaded under StorageKeys.APP_APPEARANCE.
     */
    abstract class Cache {

        @JsonProperty("appearance")
        public abstract Appearance appearance();

        @JsonProperty("colors")
        public abstract Colors colors();

        @JsonCreator
        public static Cache create(@JsonProperty("appearance") Appearance appearance,
                                   @JsonProperty("colors") Colors colors) {
            return new AutoValue_AppearanceSettings_Cache(appearance, colors);
        }
    }

    @com.yheriatovych.reductor.annotations.ActionCreator
    interface AppearanceActions {
        /**
         * These type strings are what the reducer switches on and what the action creators stamp
         * on their actions.
         */
        String UPDATE = "APPEARANCE_UPDATE";
        String RESTORE = "APPEARANCE_RESTORE";

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(UPDATE)
        Action update(Appearance appearance, Colors colors);

        @com.yheriatovych.reductor.annotations.ActionCreator.Action(RESTORE)
        Action restore(Appearance appearance, Colors colors);
    }

    /**
     * Shared action creator instance, obtained through Actions.from for the annotated interface.
     */
    AppearanceActions actions = Actions.from(AppearanceActions.class);

    abstract class AppearanceReducer implements Reducer<State> {

        public static AppearanceReducer create() {
            return new AppearanceReducerImpl();
        }

        State initialState() {
            // Starts with no appearance and DEFAULT_BACKGROUND with white icons and titles, until
            // a RESTORE or UPDATE arrives.
            return State.create(null, Colors.create(DEFAULT_BACKGROUND, Color.WHITE));
        }

        State update(State state, Appearance appearance, Colors colors) {
            State updated = State.create(appearance, colors);
            // Returns the previous instance when the new state is equal, so callers that compare
            // states by reference see no change.
            return updated.equals(state) ? state : updated;
        }

        State restore(State state, Appearance appearance, Colors colors) {
            // the cache never overrides the appearance of a loaded hub snapshot
            if (state.appearance() != null) {
                // A null appearance, the initial state or a restore of defaults, still lets a
                // later restore or update apply.
                return state;
            }
            return update(state, appearance, colors);
        }
    }

    class AppearanceEpics {

        // the appearance of every hub snapshot loaded or restored by an app stage
        GlobalAppEpic updateAppearance(final @ForApplication Context context) {
            // Unwraps the action sent to an app stage (value 2), keeps config UPDATED and
            // RESTORE_CONFIG actions, and takes their AppStageConfig data only when it is an
            // AppConfigDetails. Null appearances are dropped. distinctUntilChanged turns a repeat
            // of the same appearance, for example from a restore followed by an update, into a
            // single UPDATE.
            return (actions, store) -> actions
                    .filter(Epics.ofType(GlobalAppActions.DISPATCH_TO_APPSTAGE))
                    .map(action -> (Action) action.getValue(2))
                    .filter(Epics.ofType(AppConfigs.ConfigActions.UPDATED, AppConfigs.ConfigActions.RESTORE_CONFIG))
                    .map(action -> ((AppStageConfig) action.getValue(0)).data)
                    .ofType(AppConfigDetails.class)
                    .map(details -> details.appearance)
                    .filter(RxUtils.notNull)
                    .distinctUntilChanged()
                    .map(appearance -> AppearanceSettings.actions.update(appearance, Colors.from(context, appearance)));
        }

        // the cached appearance, or the default colors, when the store is rehydrated
        GlobalAppEpic restoreFromCacheAppearance(final @ForApplication Context context) {
            return (actions, store) -> actions
                    .filter(Epics.ofType(GlobalAppActions.REHYDRATE))
                    .map(action -> {
                        // A cache that fails to load is logged and treated as absent, so
                        // rehydration still emits a RESTORE.
                        Cache cache = null;
                        try {
                            cache = ((Persister) action.getValue(0)).load(StorageKeys.APP_APPEARANCE);
                        } catch (RuntimeException e) {
                            Timber.e(e, "can not restore cached appearance");
                        }
                        // Without a cache, restore carries a null appearance, so the state keeps
                        // no appearance and a later update is still applied.
                        return cache != null
                                ? AppearanceSettings.actions.restore(cache.appearance(), cache.colors())
                                : AppearanceSettings.actions.restore(null, Colors.defaults(context));
                    });
        }

        // write the appearance to the cache, emits no actions
        GlobalAppEpic cacheAppearance(final @ForApplication Persister persister) {
            // Subscribes to the store when the epic is subscribed and samples its latest state at
            // most every 200 ms on the main thread. States without an appearance are skipped, so
            // the default colors are never written, and equal states are written once. switchMap
            // drops the pending save when a newer state arrives. The save runs on the computation
            // scheduler, and onErrorComplete swallows failures so the stream keeps running. The
            // completable emits no items, so this epic dispatches no actions.
            return (actions, store) -> rx.Observable.defer(() ->
                            com.yheriatovych.reductor.rx.RxStore.asObservable(store))
                    .sample(200L, TimeUnit.MILLISECONDS, rx.android.schedulers.AndroidSchedulers.mainThread())
                    .map(GlobalAppState::appearanceSettings)
                    .filter(state -> state.appearance() != null)
                    .distinctUntilChanged()
                    .switchMap(state -> rx.Completable
                            .fromAction(() -> persister.save(StorageKeys.APP_APPEARANCE,
                                    Cache.create(state.appearance(), state.colors())))
                            .subscribeOn(rx.schedulers.Schedulers.computation())
                            .onErrorComplete()
                            .toObservable());
        }
    }
}
