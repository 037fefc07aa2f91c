/*
 * Maps each application-wide StorageKey to a storage delegate backed by one SharedPreferences
 * instance, so the base persister can serve reads and writes by key. Plain string values
 * (password, session id, device id) use the raw preferences delegate. Structured values are stored
 * as JSON through the shared ObjectMapper, each with a Jackson JavaType built for the type its key
 * declares. The session id and briefcase list delegates are also wrapped by cached(...).
 */
package com.brivivel.android.app.persistance;

import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Home;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.Set;

/**
 * Persister instance to be used across application.
 */
public class AppPersisterImpl extends BasePersisterImpl {

    /**
     * All registrations run in the constructor, so the set of keys is fixed once the instance
     * exists.
     */
    public AppPersisterImpl(@ForApplication SharedPreferences preferences, ObjectMapper mapper) {
        register(StorageKeys.ACCESS_CACHE,
                jsonPreferences(mapper.constructType(AccessSettings.AccessCache.class), preferences, mapper));
        register(StorageKeys.APP_PASSWORD, forPreferences(preferences));
        register(StorageKeys.SESSION_ID, cached(forPreferences(preferences)));
        register(StorageKeys.DEVICE_ID, forPreferences(preferences));
        register(StorageKeys.APP_APPEARANCE,
                jsonPreferences(mapper.constructType(AppearanceSettings.Cache.class), preferences, mapper));

        // The collection type comes from the type factory because List<Briefcase> is erased at
        // runtime; constructType(List.class) would give Jackson no element class, so items would
        // not deserialize as Briefcase.
        Delegate<List<Briefcase>> briefcases = jsonPreferences(
                mapper.getTypeFactory().constructCollectionType(List.class, Briefcase.class),
                preferences, mapper);
        register(StorageKeys.BRIEFCASES, cached(briefcases));

        register(StorageKeys.EVENTS,
                jsonPreferences(mapper.constructType(Events.Cache.class), preferences, mapper));

        // Upcoming and past events share one cache type but get separate delegates under separate
        // keys, so each list is stored on its own.
        register(StorageKeys.EVENTS_UPCOMING,
                jsonPreferences(mapper.constructType(
                        Events.PaginatedEventsCache.class), preferences, mapper));
        register(StorageKeys.EVENTS_PAST,
                jsonPreferences(mapper.constructType(
                        Events.PaginatedEventsCache.class), preferences, mapper));
        register(StorageKeys.HOME_CACHE,
                jsonPreferences(mapper.constructType(Home.Cache.class), preferences, mapper));
        register(StorageKeys.IGNORED_SUGGESTED_EVENTS,
                jsonPreferences(
                        mapper.getTypeFactory().constructCollectionType(List.class, String.class),
                        preferences, mapper));
        // Deserializing into a Set means duplicate event ids in the stored JSON collapse to one
        // entry.
        register(StorageKeys.USER_EVENTS,
                jsonPreferences(
                        mapper.getTypeFactory().constructCollectionType(Set.class, String.class),
                        preferences, mapper));
    }
}
