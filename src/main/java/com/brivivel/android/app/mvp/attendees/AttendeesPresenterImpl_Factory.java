/*
 * Supplies AttendeesPresenterImpl instances to Dagger. The factory is built once with a members
 * injector and providers for attendees, flow utilities, a follow/bookmark controller and app
 * settings. Every get() call takes one value from each provider and constructs a presenter with
 * them. It then applies the members injector to that presenter and returns the injected object.
 */
package com.brivivel.android.app.mvp.attendees;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Provider;

/**
 * {@link Factory} for {@link AttendeesPresenterImpl} instances.
 */
public final class AttendeesPresenterImpl_Factory
        implements Factory<AttendeesPresenterImpl> {
    /**
     * Runs after construction, so injected fields or methods are set on an already constructed
     * presenter rather than before it exists.
     */
    private final MembersInjector<AttendeesPresenterImpl>
    attendeesPresenterImplMembersInjector;
    private final Provider<AttendeesProvider> attendeesProvider;
    private final Provider<FlowUtils> flowUtilsProvider;
    /**
     * This field holds the FollowBookmarkController provider, whose name differs from its type.
     */
    private final Provider<FollowBookmarkController> bookmarkControllerProvider;
    private final Provider<AppSettingsProvider> appSettingsProvider;

    public AttendeesPresenterImpl_Factory(
            MembersInjector<AttendeesPresenterImpl>
                    attendeesPresenterImplMembersInjector,
            Provider<AttendeesProvider> attendeesProvider,
            Provider<FlowUtils> flowUtilsProvider,
            Provider<FollowBookmarkController> bookmarkControllerProvider,
            Provider<AppSettingsProvider> appSettingsProvider) {
        // Each null check runs only with assertions enabled. With them off, a null provider is
        // stored and the failure moves to the first get() call.
        assert attendeesPresenterImplMembersInjector != null;
        this.attendeesPresenterImplMembersInjector = attendeesPresenterImplMembersInjector;
        assert attendeesProvider != null;
        this.attendeesProvider = attendeesProvider;
        assert flowUtilsProvider != null;
        this.flowUtilsProvider = flowUtilsProvider;
        assert bookmarkControllerProvider != null;
        this.bookmarkControllerProvider = bookmarkControllerProvider;
        assert appSettingsProvider != null;
        this.appSettingsProvider = appSettingsProvider;
    }

    @Override
    public AttendeesPresenterImpl get() {
        // Providers are called left to right in the order the constructor declares its parameters.
        // Each get() yields a separate presenter, and any reuse of the provided objects comes from
        // their bindings.
        return MembersInjectors.injectMembers(
                attendeesPresenterImplMembersInjector,
                new AttendeesPresenterImpl(
                        attendeesProvider.get(),
                        flowUtilsProvider.get(),
                        bookmarkControllerProvider.get(),
                        appSettingsProvider.get()));
    }

    /**
     * Static shorthand that passes its five arguments straight to the constructor unchanged.
     */
    public static Factory<AttendeesPresenterImpl>
    create(
            MembersInjector<AttendeesPresenterImpl>
                    attendeesPresenterImplMembersInjector,
            Provider<AttendeesProvider> attendeesProvider,
            Provider<FlowUtils> flowUtilsProvider,
            Provider<FollowBookmarkController> bookmarkControllerProvider,
            Provider<AppSettingsProvider> appSettingsProvider) {
        return new AttendeesPresenterImpl_Factory(
                attendeesPresenterImplMembersInjector,
                attendeesProvider,
                flowUtilsProvider,
                bookmarkControllerProvider,
                appSettingsProvider);
    }
}
