/*
 * Sets the five injectable fields of a LogoutHelper from providers. The providers are handed in
 * once through the constructor or create. Each injectMembers call then pulls one value from every
 * provider and writes it straight into the matching package-visible field. The public static
 * inject methods do the same for one field at a time.
 */
package com.brivivel.android.app.utils.helpers;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.yheriatovych.reductor.Dispatcher;

import javax.inject.Provider;

public final class LogoutHelper_MembersInjector implements MembersInjector<LogoutHelper> {

    private final Provider<String> appIdProvider;
    private final Provider<Dispatcher> dispatcherProvider;
    private final Provider<Persister> persisterProvider;
    private final Provider<EventsProvider> eventsProvider;
    private final Provider<SharedPreferences> appPrefsProvider;

    public LogoutHelper_MembersInjector(Provider<String> appIdProvider,
                                        Provider<Dispatcher> dispatcherProvider,
                                        Provider<Persister> persisterProvider,
                                        Provider<EventsProvider> eventsProvider,
                                        Provider<SharedPreferences> appPrefsProvider) {
        // These null checks run only when Java assertions are enabled; otherwise a null provider
        // is stored and fails later at get().
        assert appIdProvider != null;
        this.appIdProvider = appIdProvider;

        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;

        assert persisterProvider != null;
        this.persisterProvider = persisterProvider;

        assert eventsProvider != null;
        this.eventsProvider = eventsProvider;

        assert appPrefsProvider != null;
        this.appPrefsProvider = appPrefsProvider;
    }

    public static MembersInjector<LogoutHelper> create(Provider<String> appIdProvider,
                                                       Provider<Dispatcher> dispatcherProvider,
                                                       Provider<Persister> persisterProvider,
                                                       Provider<EventsProvider> eventsProvider,
                                                       Provider<SharedPreferences> appPrefsProvider) {
        return new LogoutHelper_MembersInjector(appIdProvider, dispatcherProvider, persisterProvider, eventsProvider, appPrefsProvider);
    }

    @Override
    public void injectMembers(LogoutHelper instance) {
        // A null instance is rejected at once with a clear message instead of failing on the first
        // field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are set in declaration order. Each one calls its provider's get() once, so
        // repeated injection takes a new value from the provider every time.
        injectAppId(instance, appIdProvider);
        injectDispatcher(instance, dispatcherProvider);
        injectPersister(instance, persisterProvider);
        injectEventsProvider(instance, eventsProvider);
        injectAppPrefs(instance, appPrefsProvider);
    }

    /**
     * A static form of one step of injectMembers, usable on its own to set a single field.
     */
    public static void injectAppId(LogoutHelper instance, Provider<String> appIdProvider) {
        instance.appId = appIdProvider.get();
    }

    public static void injectDispatcher(LogoutHelper instance, Provider<Dispatcher> dispatcherProvider) {
        instance.dispatcher = dispatcherProvider.get();
    }

    public static void injectPersister(LogoutHelper instance, Provider<Persister> persisterProvider) {
        instance.persister = persisterProvider.get();
    }

    public static void injectEventsProvider(LogoutHelper instance, Provider<EventsProvider> eventsProvider) {
        instance.eventsProvider = eventsProvider.get();
    }

    public static void injectAppPrefs(LogoutHelper instance, Provider<SharedPreferences> appPrefsProvider) {
        instance.appPrefs = appPrefsProvider.get();
    }
}
