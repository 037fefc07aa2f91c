package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import dagger.internal.Factory;

import com.brivivel.android.app.data.reductor.AppNavigation;
import com.f.a.e_2;
import com.f.a.g_2;

import javax.inject.Provider;

public final class NavigationProvider_Factory implements Factory<NavigationProvider> {

    private final Provider<Context> contextProvider;

    private final Provider<g_2> dispatcherProvider;
    private final Provider<e_2<AppNavigation.State>> appNavigationCursorProvider;
    private final Provider<AppConfigsProvider> appConfigsProvider;
    private final Provider<AppSettingsProvider> appSettingsProvider;

    public NavigationProvider_Factory(Provider<Context> contextProvider,
                                      Provider<g_2> dispatcherProvider,
                                      Provider<e_2<AppNavigation.State>> appNavigationCursorProvider,
                                      Provider<AppConfigsProvider> appConfigsProvider,
                                      Provider<AppSettingsProvider> appSettingsProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;

        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;

        assert appNavigationCursorProvider != null;
        this.appNavigationCursorProvider = appNavigationCursorProvider;

        assert appConfigsProvider != null;
        this.appConfigsProvider = appConfigsProvider;

        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public NavigationProvider get() {
        return new NavigationProvider(contextProvider.get(), dispatcherProvider.get(),
                appNavigationCursorProvider.get(),
                appConfigsProvider.get(), appSettingsProvider.get());
    }

    public static Factory<NavigationProvider> create(Provider<Context> contextProvider,
                                                     Provider<g_2> dispatcherProvider,
                                                     Provider<e_2<AppNavigation.State>> appNavigationCursorProvider,
                                                     Provider<AppConfigsProvider> appConfigsProvider,
                                                     Provider<AppSettingsProvider> appSettingsProvider) {
        return new NavigationProvider_Factory(contextProvider,
                dispatcherProvider,
                appNavigationCursorProvider,
                appConfigsProvider,
                appSettingsProvider);
    }
}
