/*
 * Builds NavigationProvider instances by calling its constructor with a Context, a reductor
 * Dispatcher, a cursor over AppNavigation.State, an AppConfigsProvider and an AppSettingsProvider,
 * each taken from its provider when get() runs. No members injector is involved, so everything the
 * object receives comes through the constructor and nothing is injected afterwards. The factory
 * holds only the five providers, and each get() call returns a new instance.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import dagger.internal.Factory;

import com.brivivel.android.app.data.reductor.AppNavigation;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import javax.inject.Provider;

public final class NavigationProvider_Factory implements Factory<NavigationProvider> {

    private final Provider<Context> contextProvider;

    private final Provider<Dispatcher> dispatcherProvider;
    /**
     * Supplies the reductor Cursor over navigation state; this factory only forwards it and never
     * reads it.
     */
    private final Provider<Cursor<AppNavigation.State>> appNavigationCursorProvider;
    private final Provider<AppConfigsProvider> appConfigsProvider;
    private final Provider<AppSettingsProvider> appSettingsProvider;

    public NavigationProvider_Factory(Provider<Context> contextProvider,
                                      Provider<Dispatcher> dispatcherProvider,
                                      Provider<Cursor<AppNavigation.State>> appNavigationCursorProvider,
                                      Provider<AppConfigsProvider> appConfigsProvider,
                                      Provider<AppSettingsProvider> appSettingsProvider) {
        // Null checks take effect only with JVM assertions enabled; without them a null provider
        // shows up only as an exception inside get().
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
        // The providers are called in parameter order, each exactly once per call, so two get()
        // calls draw from every provider twice.
        return new NavigationProvider(contextProvider.get(), dispatcherProvider.get(),
                appNavigationCursorProvider.get(),
                appConfigsProvider.get(), appSettingsProvider.get());
    }

    public static Factory<NavigationProvider> create(Provider<Context> contextProvider,
                                                     Provider<Dispatcher> dispatcherProvider,
                                                     Provider<Cursor<AppNavigation.State>> appNavigationCursorProvider,
                                                     Provider<AppConfigsProvider> appConfigsProvider,
                                                     Provider<AppSettingsProvider> appSettingsProvider) {
        // Returns a factory equivalent to the public constructor, typed as Factory so callers do
        // not depend on this class.
        return new NavigationProvider_Factory(contextProvider,
                dispatcherProvider,
                appNavigationCursorProvider,
                appConfigsProvider,
                appSettingsProvider);
    }
}
