/*
 * Fills an AttendeeFragment's bookmark controller and presenter fields from two Dagger providers.
 * The constructor or create() stores the providers once, and each injectMembers call then asks
 * both for an instance and writes the two fields. The static helpers set one field from a provider
 * passed in directly, without the stored pair.
 */
package com.brivivel.android.app.fragments.attendees;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Provider;

public final class AttendeeFragment_MembersInjector implements MembersInjector<AttendeeFragment> {
    private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

    private final Provider<AttendeesPresenter> presenterProvider;

    public AttendeeFragment_MembersInjector(
            Provider<FollowBookmarkController> mBookmarkControllerProvider,
            Provider<AttendeesPresenter> presenterProvider) {
        // These asserts run only when JVM assertions are enabled; otherwise a null provider is
        // stored and fails later with a NullPointerException at get().
        assert mBookmarkControllerProvider != null;
        this.mBookmarkControllerProvider = mBookmarkControllerProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AttendeeFragment> create(
            Provider<FollowBookmarkController> mBookmarkControllerProvider,
            Provider<AttendeesPresenter> presenterProvider) {
        return new AttendeeFragment_MembersInjector(mBookmarkControllerProvider, presenterProvider);
    }

    @Override
    public void injectMembers(AttendeeFragment instance) {
        // The explicit check reports a null target with a clear message before either provider is
        // asked for an instance.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call takes a fresh get() from the provider, so whether the fragment shares an
        // instance depends on how that provider is bound.
        instance.bookmarkController = mBookmarkControllerProvider.get();
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, these helpers do no null check on instance; a null one throws
     * NullPointerException after get() has already run.
     */
    public static void injectMBookmarkController(AttendeeFragment instance,
                                                 Provider<FollowBookmarkController> mBookmarkControllerProvider) {
        instance.bookmarkController = mBookmarkControllerProvider.get();
    }

    public static void injectPresenter(AttendeeFragment instance,
                                       Provider<AttendeesPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
