/*
 * Declares the typed keys the persisters register delegates for, each pairing a storage id with
 * the Java type of its value. A key's type parameter must match the delegate a persister registers
 * for it, such as the JSON list type used for BRIEFCASES.
 */
package com.brivivel.android.app.persistance;

import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Home;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.requestademo.HubSettings;

import java.util.List;
import java.util.Set;

/**
 * Storage keys
 */
public interface StorageKeys {

    StorageKey<Attendees.Cache> ATTENDEES =
            StorageKey.of("attendees_cache");
    /**
     * The explicit <String> witness is optional here, since the field type already fixes T.
     */
    StorageKey<String> ATTENDEE_TITLE =
            StorageKey.<String>of("attendee_title");
    StorageKey<AccessSettings.AccessCache> ACCESS_CACHE =
            StorageKey.of("access_cache");
    StorageKey<HubSettings> HUB_SETTINGS =
            StorageKey.<HubSettings>of("hub_settings");
    /**
     * These three string keys are registered by both AppPersisterImpl and AppStagePersisterImpl.
     */
    StorageKey<String> APP_PASSWORD =
            StorageKey.of("app_password");
    /**
     * The id string is the stored name, not the constant name; changing it leaves values saved
     * under the old id unread.
     */
    StorageKey<AppStageConfig> APP_STAGE_CONFIG =
            StorageKey.<AppStageConfig>of("hub_snapshot");
    StorageKey<AppStageConfig> APP_STAGE_CONFIG_ORIGIN =
            StorageKey.<AppStageConfig>of("config.json");
    StorageKey<String> DEVICE_ID =
            StorageKey.of("deviceId");
    StorageKey<String> SESSION_ID =
            StorageKey.of("sessionId");
    StorageKey<List<Briefcase>> BRIEFCASES =
            StorageKey.<List<Briefcase>>of("local_briefcases");
    StorageKey<AppearanceSettings.Cache> APP_APPEARANCE =
            StorageKey.of("app_appearance");
    StorageKey<String> SELECTED_NAVIGATION_ITEM =
            StorageKey.<String>of("selected_navigation_item");
    StorageKey<Events.Cache> EVENTS =
            StorageKey.of("events_cache_temp");
    StorageKey<Events.PaginatedEventsCache> EVENTS_UPCOMING =
            StorageKey.of("events_upcoming_cache");
    StorageKey<Events.PaginatedEventsCache> EVENTS_PAST =
            StorageKey.of("events_past_cache");
    /**
     * Stored as a List, unlike USER_EVENTS, which is a Set.
     */
    StorageKey<List<String>> IGNORED_SUGGESTED_EVENTS =
            StorageKey.<List<String>>of("ignored_suggested_events");
    StorageKey<Home.Cache> HOME_CACHE =
            StorageKey.<Home.Cache>of("home_cache");
    StorageKey<Set<String>> USER_EVENTS =
            StorageKey.<Set<String>>of("user_events");
}
