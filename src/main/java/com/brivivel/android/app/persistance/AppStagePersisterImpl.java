/*
 * Registers the delegates for one app and event stage. Attendee, title, hub and navigation data go
 * to the given preferences. The stage config goes to a per-app, per-event JSON file, and a second
 * config of the same type comes from the app's assets. Password, session id and device id are
 * routed to the injected application persister.
 */
package com.brivivel.android.app.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;

public class AppStagePersisterImpl extends BasePersisterImpl {

    public AppStagePersisterImpl(@ForApplication Persister persister,
                                 SharedPreferences preferences,
                                 ObjectMapper mapper,
                                 Context context,
                                 @AppId String appId,
                                 @EventId String eventId) {
        register(StorageKeys.ATTENDEES,
                jsonPreferences(mapper.constructType(Attendees.Cache.class), preferences, mapper));
        register(StorageKeys.ATTENDEE_TITLE, forPreferences(preferences));
        Delegate<HubSettings> hubSettings = jsonPreferences(mapper.constructType(HubSettings.class),
                preferences, mapper);
        register(StorageKeys.HUB_SETTINGS, cached(hubSettings));

        // The name embeds both ids, so appId "a1" and eventId "e2" give app_config_a1_e2.json in
        // the files directory; each app/event pair keeps its own snapshot.
        File hubConfigFile = new File(context.getFilesDir(), "app_config_" + appId + "_" + eventId + ".json");
        register(StorageKeys.APP_STAGE_CONFIG,
                jsonFile(mapper.constructType(AppStageConfig.class),
                        hubConfigFile,
                        mapper));
        register(StorageKeys.APP_STAGE_CONFIG_ORIGIN,
                jsonAssets(mapper.constructType(AppStageConfig.class), mapper, context)
        );

        register(StorageKeys.SELECTED_NAVIGATION_ITEM, forPreferences(preferences));
        // AppPersisterImpl registers these three keys on its own preferences; forwarding them here
        // lets stage code use the same keys through the application persister.
        register(StorageKeys.APP_PASSWORD, forPersister(persister));
        register(StorageKeys.SESSION_ID, forPersister(persister));
        register(StorageKeys.DEVICE_ID, forPersister(persister));
    }

}
