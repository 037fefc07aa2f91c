/*
 * Builds AttendeeHostPresenterImpl objects for Dagger dependency injection. The factory holds one
 * members injector and four providers. Each get() call takes a dispatcher, an app settings
 * provider, an attendee state cursor and a colors cursor from those providers and passes them to
 * the presenter constructor. It then runs the members injector on the new presenter before
 * returning it. Both create() and the constructor take the same five arguments in the same order.
 */
package com.brivivel.android.app.mvp.attendees;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import javax.inject.Provider;

/**
 * {@link Factory} for {@link AttendeeHostPresenterImpl} instances.
 */
public final class AttendeeHostPresenterImpl_Factory
        implements Factory<AttendeeHostPresenterImpl> {
    /**
     * Applied only after the constructor returns, so any field or method injection sees a
     * presenter whose constructor arguments are already set.
     */
    private final MembersInjector<AttendeeHostPresenterImpl> attendeeHostPresenterImplMembersInjector;
    private final Provider<Dispatcher> dispatcherProvider;
    private final Provider<AppSettingsProvider> appSettingsProvider;
    /**
     * The two cursor providers differ only in their type argument, so the compiler rejects
     * swapping them here or in the call sites below.
     */
    private final Provider<Cursor<Attendees.State>> attendeeStateCursorProvider;
    private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

    public AttendeeHostPresenterImpl_Factory(
            MembersInjector<AttendeeHostPresenterImpl> attendeeHostPresenterImplMembersInjector,
            Provider<Dispatcher> dispatcherProvider,
            Provider<AppSettingsProvider> appSettingsProvider,
            Provider<Cursor<Attendees.State>> attendeeStateCursorProvider,
            Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
        // These asserts reject a null argument only when the JVM runs with assertions enabled.
        // Otherwise the null is stored and fails later, inside get().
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
        // Each call asks every provider once, in constructor parameter order, and builds a new
        // presenter. Whether those arguments are shared between calls depends on how each provider
        // is bound.
        return MembersInjectors.injectMembers(
                attendeeHostPresenterImplMembersInjector,
                new AttendeeHostPresenterImpl(
                        dispatcherProvider.get(),
                        appSettingsProvider.get(),
                        attendeeStateCursorProvider.get(),
                        appColorsCursorProvider.get()));
    }

    /**
     * Only forwards its arguments to the constructor, keeping the same order.
     */
    public static Factory<AttendeeHostPresenterImpl> create(
            MembersInjector<AttendeeHostPresenterImpl> attendeeHostPresenterImplMembersInjector,
            Provider<Dispatcher> dispatcherProvider,
            Provider<AppSettingsProvider> appSettingsProvider,
            Provider<Cursor<Attendees.State>> attendeeStateCursorProvider,
            Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
        return new AttendeeHostPresenterImpl_Factory(
                attendeeHostPresenterImplMembersInjector,
                dispatcherProvider,
                appSettingsProvider,
                attendeeStateCursorProvider,
                appColorsCursorProvider);
    }
}
