/*
 * Builds MyAttendeeDataset instances. get() fetches a SharedPreferences, an ObjectMapper and a
 * Handler, constructs the dataset with them, then passes it to the members injector so its
 * injectable fields and methods are filled before it is returned. No instance is kept, so every
 * get() call creates a new dataset.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class MyAttendeeDataset_Factory implements Factory<MyAttendeeDataset> {

    private final MembersInjector<MyAttendeeDataset> myAttendeeDatasetMembersInjector;
    private final Provider<SharedPreferences> sharedPreferencesProvider;
    private final Provider<ObjectMapper> mapperProvider;
    private final Provider<Handler> writeHandlerProvider;

    public MyAttendeeDataset_Factory(MembersInjector<MyAttendeeDataset> myAttendeeDatasetMembersInjector,
                                     Provider<SharedPreferences> sharedPreferencesProvider,
                                     Provider<ObjectMapper> mapperProvider,
                                     Provider<Handler> writeHandlerProvider) {
        // With assertions disabled these checks do nothing, and a null argument is accepted until
        // get() uses it.
        assert myAttendeeDatasetMembersInjector != null;
        this.myAttendeeDatasetMembersInjector = myAttendeeDatasetMembersInjector;

        assert sharedPreferencesProvider != null;
        this.sharedPreferencesProvider = sharedPreferencesProvider;

        assert mapperProvider != null;
        this.mapperProvider = mapperProvider;

        assert writeHandlerProvider != null;
        this.writeHandlerProvider = writeHandlerProvider;
    }

    @Override
    public MyAttendeeDataset get() {
        // Unlike the hub settings factory, this one passes no AppSettingsProvider; each of the
        // three providers is called once per get(), in argument order.
        return MembersInjectors.injectMembers(myAttendeeDatasetMembersInjector, new MyAttendeeDataset(
                sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get()));
    }

    /**
     * Static entry point that returns a factory equivalent to calling the constructor directly.
     */
    public static Factory<MyAttendeeDataset> create(MembersInjector<MyAttendeeDataset> myAttendeeDatasetMembersInjector,
                                                    Provider<SharedPreferences> sharedPreferencesProvider,
                                                    Provider<ObjectMapper> mapperProvider,
                                                    Provider<Handler> writeHandlerProvider) {
        return new MyAttendeeDataset_Factory(myAttendeeDatasetMembersInjector,
                sharedPreferencesProvider, mapperProvider, writeHandlerProvider);
    }
}
