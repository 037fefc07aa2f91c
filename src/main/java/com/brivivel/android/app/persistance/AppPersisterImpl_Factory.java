/*
 * Builds a fresh AppPersisterImpl on every get() call. It pulls the current SharedPreferences and
 * ObjectMapper from their providers and passes them to the constructor, then runs the members
 * injector over the new instance before handing it back. The static create method only wraps the
 * three providers in a new factory.
 */
package com.brivivel.android.app.persistance;

import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class AppPersisterImpl_Factory implements Factory<AppPersisterImpl> {
    private final MembersInjector<AppPersisterImpl> appPersisterImplMembersInjector;
    private final Provider<SharedPreferences> applicationPreferencesProvider;
    private final Provider<ObjectMapper> mapperProvider;

    public AppPersisterImpl_Factory(MembersInjector<AppPersisterImpl> appPersisterImplMembersInjector, Provider<SharedPreferences> applicationPreferencesProvider, Provider<ObjectMapper> mapperProvider) {
        // These null checks run only when JVM assertions are enabled; otherwise a null provider is
        // stored and fails later inside get().
        assert appPersisterImplMembersInjector != null;
        this.appPersisterImplMembersInjector = appPersisterImplMembersInjector;
        assert applicationPreferencesProvider != null;
        this.applicationPreferencesProvider = applicationPreferencesProvider;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
    }

    @Override
    public AppPersisterImpl get() {
        // Construction comes first, so field and method injection act on a fully built object.
        return MembersInjectors.injectMembers(appPersisterImplMembersInjector, new AppPersisterImpl(applicationPreferencesProvider.get(), mapperProvider.get()));
    }

    public static Factory<AppPersisterImpl> create(MembersInjector<AppPersisterImpl> appPersisterImplMembersInjector, Provider<SharedPreferences> applicationPreferencesProvider, Provider<ObjectMapper> mapperProvider) {
        return new AppPersisterImpl_Factory(appPersisterImplMembersInjector, applicationPreferencesProvider, mapperProvider);
    }
}
