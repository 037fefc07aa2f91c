/*
 * Supplies an AttendeesHostFragment with a host presenter, a notifications presenter and an
 * attendees data source, each taken from its own Dagger provider. The providers are stored once at
 * construction. Each injectMembers call then resolves all three with get() and writes the fields
 * in that order. The static helpers let any one field be set from a provider given by the caller.
 */
package com.brivivel.android.app.fragments.attendees;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;

import javax.inject.Provider;

public final class AttendeesHostFragment_MembersInjector implements MembersInjector<AttendeesHostFragment> {
    private final Provider<AttendeeHostPresenter> hostPresenterProvider;
    private final Provider<NotificationsPresenter> notificationsPresenterProvider;
    /**
     * This holds the Provider wrapper; the fragment field of the same name receives the resolved
     * AttendeesProvider object, not this provider.
     */
    private final Provider<AttendeesProvider> attendeesProvider;

    public AttendeesHostFragment_MembersInjector(
            Provider<AttendeeHostPresenter> hostPresenterProvider,
            Provider<NotificationsPresenter> notificationsPresenterProvider,
            Provider<AttendeesProvider> attendeesProvider) {
        // These checks apply only with assertions enabled; without them a null provider fails
        // later, at the first get() in injectMembers.
        assert hostPresenterProvider != null;
        this.hostPresenterProvider = hostPresenterProvider;
        assert notificationsPresenterProvider != null;
        this.notificationsPresenterProvider = notificationsPresenterProvider;
        assert attendeesProvider != null;
        this.attendeesProvider = attendeesProvider;
    }

    public static MembersInjector<AttendeesHostFragment> create(
            Provider<AttendeeHostPresenter> hostPresenterProvider,
            Provider<NotificationsPresenter> notificationsPresenterProvider,
            Provider<AttendeesProvider> attendeesProvider) {
        return new AttendeesHostFragment_MembersInjector(
                hostPresenterProvider, notificationsPresenterProvider, attendeesProvider);
    }

    @Override
    public void injectMembers(AttendeesHostFragment instance) {
        // Failing here means none of the three fields is written for a null target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Calling injectMembers again overwrites all three fields with whatever the providers
        // return at that time.
        instance.hostPresenter = hostPresenterProvider.get();
        instance.notificationsPresenter = notificationsPresenterProvider.get();
        instance.attendeesProvider = attendeesProvider.get();
    }

    /**
     * Despite its name, this helper writes hostPresenter; like the others it has no null check, so
     * a null instance throws NullPointerException after get().
     */
    public static void injectPresenter(
            AttendeesHostFragment instance, Provider<AttendeeHostPresenter> hostPresenterProvider) {
        instance.hostPresenter = hostPresenterProvider.get();
    }

    public static void injectNotificationsPresenter(
            AttendeesHostFragment instance,
            Provider<NotificationsPresenter> notificationsPresenterProvider) {
        instance.notificationsPresenter = notificationsPresenterProvider.get();
    }

    /**
     * Only this one field is set; the two presenter fields keep their current values.
     */
    public static void injectAttendeesProvider(
            AttendeesHostFragment instance, Provider<AttendeesProvider> attendeesProvider) {
        instance.attendeesProvider = attendeesProvider.get();
    }
}
