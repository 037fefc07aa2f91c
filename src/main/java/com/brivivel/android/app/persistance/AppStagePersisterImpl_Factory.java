/*
 * Builds a fresh AppStagePersisterImpl on every get(). It takes one value from each of six
 * providers (another Persister, SharedPreferences, an ObjectMapper, an Android Context and two
 * String ids), constructs the object, then applies the members injector. The static create method
 * just forwards all seven arguments to the constructor.
 */
package com.brivivel.android.app.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class AppStagePersisterImpl_Factory implements Factory<AppStagePersisterImpl> {
    private final MembersInjector<AppStagePersisterImpl> appStagePersisterImplMembersInjector;
    private final Provider<Persister> appPersisterProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<ObjectMapper> mapperProvider;
    private final Provider<Context> contextProvider;
    /**
     * The two String providers share a type, so only their position tells them apart; swapping
     * appIdProvider and eventIdProvider anywhere in this file still compiles but feeds the wrong
     * id to the constructor.
     */
    private final Provider<String> appIdProvider;
    private final Provider<String> eventIdProvider;

    public AppStagePersisterImpl_Factory(MembersInjector<AppStagePersisterImpl> appStagePersisterImplMembersInjector, Provider<Persister> appPersisterProvider, Provider<SharedPreferences> preferencesProvider, Provider<ObjectMapper> mapperProvider, Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<String> eventIdProvider) {
        // Like the other checks below, this runs only with JVM assertions enabled.
        assert appStagePersisterImplMembersInjector != null;
        this.appStagePersisterImplMembersInjector = appStagePersisterImplMembersInjector;
        assert appPersisterProvider != null;
        this.appPersisterProvider = appPersisterProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert appIdProvider != null;
        this.appIdProvider = appIdProvider;
        assert eventIdProvider != null;
        this.eventIdProvider = eventIdProvider;
    }

    @Override
    public AppStagePersisterImpl get() {
        // Java evaluates the provider calls left to right, so the Persister is obtained before the
        // preferences, mapper, context and both ids; the constructor's parameter order must match
        // this list exactly.
        return MembersInjectors.injectMembers(appStagePersisterImplMembersInjector, new AppStagePersisterImpl(appPersisterProvider.get(), preferencesProvider.get(), mapperProvider.get(), contextProvider.get(), appIdProvider.get(), eventIdProvider.get()));
    }

    public static Factory<AppStagePersisterImpl> create(MembersInjector<AppStagePersisterImpl> appStagePersisterImplMembersInjector, Provider<Persister> appPersisterProvider, Provider<SharedPreferences> preferencesProvider, Provider<ObjectMapper> mapperProvider, Provider<Context> contextProvider, Provider<String> appIdProvider, Provider<String> eventIdProvider) {
        return new AppStagePersisterImpl_Factory(appStagePersisterImplMembersInjector, appPersisterProvider, preferencesProvider, mapperProvider, contextProvider, appIdProvider, eventIdProvider);
    }
}
