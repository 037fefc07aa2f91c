/*
 * Creates LeaderboardPresenterImpl objects for Dagger. It stores a members injector plus providers
 * for the leaderboard state cursor, the dispatcher, app settings and the current attendee dataset.
 * On each get() it pulls one value from every provider and hands them to the presenter constructor
 * in that order. It then lets the members injector finish the object before returning it. The
 * static create() builds the factory with exactly the constructor's arguments.
 */
package com.brivivel.android.app.mvp.attendees;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.Leaderboard;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import javax.inject.Provider;

/**
 * {@link Factory} for {@link LeaderboardPresenterImpl} instances.
 */
public final class LeaderboardPresenterImpl_Factory
        implements Factory<LeaderboardPresenterImpl> {
    /**
     * Completes injection of members on each presenter once it has been constructed, so those
     * members are set after the constructor arguments.
     */
    private final MembersInjector<LeaderboardPresenterImpl> leaderboardPresenterImplMembersInjector;
    /**
     * Typed as a cursor over Leaderboard.State, so the presenter receives a read handle on that
     * part of state rather than a state copy.
     */
    private final Provider<Cursor<Leaderboard.State>>
    leaderboardCursorProvider;
    private final Provider<Dispatcher> dispatcherProvider;
    private final Provider<AppSettingsProvider> appSettingsProvider;
    private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;

    public LeaderboardPresenterImpl_Factory(
            MembersInjector<LeaderboardPresenterImpl>
                    leaderboardPresenterImplMembersInjector,
            Provider<Cursor<Leaderboard.State>>
                    leaderboardCursorProvider,
            Provider<Dispatcher> dispatcherProvider,
            Provider<AppSettingsProvider> appSettingsProvider,
            Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
        // The null checks work only under enabled assertions. A null that slips through is kept
        // and causes a failure in get().
        assert leaderboardPresenterImplMembersInjector != null;
        this.leaderboardPresenterImplMembersInjector = leaderboardPresenterImplMembersInjector;
        assert leaderboardCursorProvider != null;
        this.leaderboardCursorProvider = leaderboardCursorProvider;
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
        assert myAttendeeDatasetProvider != null;
        this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    }

    @Override
    public LeaderboardPresenterImpl get() {
        // Each provider's get() is called once per presenter, in the order of the constructor's
        // parameters: cursor, dispatcher, settings, then dataset. Calling this twice builds two
        // presenters.
        return MembersInjectors.injectMembers(
                leaderboardPresenterImplMembersInjector,
                new LeaderboardPresenterImpl(
                        leaderboardCursorProvider.get(),
                        dispatcherProvider.get(),
                        appSettingsProvider.get(),
                        myAttendeeDatasetProvider.get()));
    }

    /**
     * Passes the same five arguments to the constructor, in the same order, and returns the result
     * typed as a Factory.
     */
    public static Factory<LeaderboardPresenterImpl>
    create(
            MembersInjector<LeaderboardPresenterImpl>
                    leaderboardPresenterImplMembersInjector,
            Provider<Cursor<Leaderboard.State>>
                    leaderboardCursorProvider,
            Provider<Dispatcher> dispatcherProvider,
            Provider<AppSettingsProvider> appSettingsProvider,
            Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
        return new LeaderboardPresenterImpl_Factory(
                leaderboardPresenterImplMembersInjector,
                leaderboardCursorProvider,
                dispatcherProvider,
                appSettingsProvider,
                myAttendeeDatasetProvider);
    }
}
