/*
 * Builds HubSettingsReactiveDataset instances. get() takes a SharedPreferences, an ObjectMapper, a
 * Handler and an AppSettingsProvider from the stored providers, passes them to the constructor,
 * then runs the members injector on the new object before returning it. The factory keeps no
 * instance, so every get() call creates a fresh dataset and calls each provider once.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class HubSettingsReactiveDataset_Factory implements Factory<HubSettingsReactiveDataset> {

    /**
     * Runs field and method injection on a dataset that has already been constructed, so members
     * injected this way are not yet set while the constructor body runs.
     */
    private final MembersInjector<HubSettingsReactiveDataset> hubSettingsReactiveDatasetMembersInjector;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<ObjectMapper> mapperProvider;
    private final Provider<Handler> writeHandlerProvider;
    private final Provider<AppSettingsProvider> appSettingsProvider;

    public HubSettingsReactiveDataset_Factory(MembersInjector<HubSettingsReactiveDataset> hubSettingsReactiveDatasetMembersInjector,
                                              Provider<SharedPreferences> sharedPreferencesProvider,
                                              Provider<ObjectMapper> mapperProvider,
                                              Provider<Handler> writeHandlerProvider,
                                              Provider<AppSettingsProvider> appSettingsProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null provider is
        // stored here and fails later, when get() dereferences it.
        assert hubSettingsReactiveDatasetMembersInjector != null;
        this.hubSettingsReactiveDatasetMembersInjector = hubSettingsReactiveDatasetMembersInjector;

        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;

        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;

        assert writeHandlerProvider != null;
        this.writeHandlerProvider = writeHandlerProvider;

        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public HubSettingsReactiveDataset get() {
        // Constructor arguments are evaluated left to right, one provider call each; how long the
        // supplied objects live depends on the providers, not on this factory.
        return MembersInjectors.injectMembers(hubSettingsReactiveDatasetMembersInjector, new HubSettingsReactiveDataset(
                sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get(),
                appSettingsProvider.get()));
    }

    /**
     * Returns the same factory the public constructor would build, typed as the Factory interface.
     */
    public static Factory<HubSettingsReactiveDataset> create(MembersInjector<HubSettingsReactiveDataset> hubSettingsReactiveDatasetMembersInjector,
                                                             Provider<SharedPreferences> sharedPreferencesProvider,
                                                             Provider<ObjectMapper> mapperProvider,
                                                             Provider<Handler> writeHandlerProvider,
                                                             Provider<AppSettingsProvider> appSettingsProvider) {
        return new HubSettingsReactiveDataset_Factory(hubSettingsReactiveDatasetMembersInjector,
                sharedPreferencesProvider, mapperProvider, writeHandlerProvider, appSettingsProvider);
    }
}
