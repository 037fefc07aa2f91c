/*
 * Logs the user out by clearing stored state at two levels. For each of the user's events, it gets
 * or creates that event's stage component and dispatches a clear action, wrapped so that it
 * reaches that stage. It then clears the application stage and wipes the shared preferences,
 * keeping only the device id. It also empties each per-event preferences file plus one keyed with
 * no event, and finally resets the application graphs.
 */
package com.brivivel.android.app.utils.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.BaseBrivivelApplication;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Dispatcher;

public class LogoutHelper {

    private final BaseBrivivelApplication application;
    private final GlobalAppActions appActions;

    /**
     * Filled in by the app stage component during construction, like the other non-final fields
     * below.
     */
    @AppId
    String appId;

    @ForApplication
    Dispatcher dispatcher;

    @ForApplication
    Persister persister;

    EventsProvider eventsProvider;

    @ForApplication
    SharedPreferences appPrefs;

    public static LogoutHelper create(BaseAppActivity activity) {
        return new LogoutHelper(activity);
    }

    /**
     * The constructor is private, so instances come only from create; injection runs here, so
     * every field is set once create returns.
     */
    private LogoutHelper(BaseAppActivity activity) {
        application = BrivivelApplication.getApp(activity);
        appActions = Actions.from(GlobalAppActions.class);

        activity.getAppStageComponent().inject(this);
    }

    /**
     * general user logout: clears app stage and event stage data, clears
     * preferences (keeping the device id) and resets app graphs
     */
    public void logout() {
        // Each event's clear action is built with that event's own persister and wrapped for
        // dispatchToAppStage, so it goes to that event's stage rather than the application stage.
        for (String eventId : eventsProvider.getUserEvents()) {
            Persister eventPersister = application.getOrCreateAppStageComponent(appId, eventId)
                    .getPersister();
            Action clearAction =
                    appActions.clear(eventPersister);

            dispatcher.dispatch(appActions.dispatchToAppStage(appId, eventId, clearAction));
        }

        // application stage clearing
        dispatcher.dispatch(appActions.clear(persister));

        clearPrefsData();

        // Runs last, after every use of the injected dispatcher, persister and preferences.
        application.resetGraphs();
    }

    @Deprecated
    private void clearPrefsData() {
        // The device id is read before the clear and saved again afterwards, so it outlives the
        // wipe.
        String deviceId = persister.load(StorageKeys.DEVICE_ID);
        appPrefs.edit().clear().apply();
        persister.save(StorageKeys.DEVICE_ID, deviceId);

        for (String eventId : eventsProvider.getUserEvents()) {
            clearEventData(eventId);
        }

        // prefs stored without an event id
        clearEventData(null);
    }

    @Deprecated
    private void clearEventData(String eventId) {
        // A null eventId is formatted by %s as "null", so appId "a" gives "storate_a_null", the
        // file for data kept without an event.
        String s = String.format("storate_%s_%s", appId, eventId);
        application.getSharedPreferences(s, Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply();
    }
}
