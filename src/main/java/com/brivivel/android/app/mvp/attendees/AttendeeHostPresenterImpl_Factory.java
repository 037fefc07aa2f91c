package com.brivivel.android.app.mvp.attendees;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.f.a.e_2;
import com.f.a.g_2;

import javax.inject.Provider;

/**
 * {@link Factory} for {@link AttendeeHostPresenterImpl} instances.
 */
public final class AttendeeHostPresenterImpl_Factory
        implements Factory<AttendeeHostPresenterImpl> {
    private final MembersInjector<AttendeeHostPresenterImpl> attendeeHostPresenterImplMembersInjector;
    private final Provider<g_2> dispatcherProvider;
    private final Provider<AppSettingsProvider> appSettingsProvider;
    private final Provider<e_2<Attendees.State>> attendeeStateCursorProvider;
    private final Provider<e_2<AppearanceSettings.Colors>> appColorsCursorProvider;

    public AttendeeHostPresenterImpl_Factory(
            MembersInjector<AttendeeHostPresenterImpl> attendeeHostPresenterImplMembersInjector,
            Provider<g_2> dispatcherProvider,
            Provider<AppSettingsProvider> appSettingsProvider,
            Provider<e_2<Attendees.State>> attendeeStateCursorProvider,
            Provider<e_2<AppearanceSettings.Colors>> appColorsCursorProvider) {
        assert attendeeHostPresenterImplMembersInjector != null;
        this.attendeeHostPresenterImplMembersInjector = attendeeHostPresenterImplMembersInjector;
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
        assert attendeeStateCursorProvider != null;
        this.attendeeStateCursorProvider = attendeeStateCursorProvider;
        assert appColorsCursorProvider != null;
        this.appColorsCursorProvider = appColorsCursorProvider;
    }

    @Override
    public AttendeeHostPresenterImpl get() {
        return MembersInjectors.injectMembers(
                attendeeHostPresenterImplMembersInjector,
                new AttendeeHostPresenterImpl(
                        dispatcherProvider.get(),
                        appSettingsProvider.get(),
                        attendeeStateCursorProvider.get(),
                        appColorsCursorProvider.get()));
    }

    public static Factory<AttendeeHostPresenterImpl> create(
            MembersInjector<AttendeeHostPresenterImpl> attendeeHostPresenterImplMembersInjector,
            Provider<g_2> dispatcherProvider,
            Provider<AppSettingsProvider> appSettingsProvider,
            Provider<e_2<Attendees.State>> attendeeStateCursorProvider,
            Provider<e_2<AppearanceSettings.Colors>> appColorsCursorProvider) {
        return new AttendeeHostPresenterImpl_Factory(
                attendeeHostPresenterImplMembersInjector,
                dispatcherProvider,
                appSettingsProvider,
                attendeeStateCursorProvider,
                appColorsCursorProvider);
    }
}
