/*
 * Builds GuideActionFabController instances for Dagger from four providers held at construction.
 * The static create method wraps the providers in a factory. Each get call then pulls one value
 * from every provider and passes them to the controller constructor.
 */
package com.brivivel.android.app.widget.controller;

import android.content.Context;

import dagger.internal.Factory;

import com.brivivel.android.app.persistance.BriefcaseHelper;

import javax.inject.Provider;

public final class GuideActionFabController_Factory implements Factory<GuideActionFabController> {
    private final Provider<FollowBookmarkController> mBookmarkControllerProvider;
    private final Provider<SessionReminderController> mSessionReminderControllerProvider;
    private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;
    private final Provider<Context> appContextProvider;

    public GuideActionFabController_Factory(Provider<FollowBookmarkController> mBookmarkControllerProvider, Provider<SessionReminderController> mSessionReminderControllerProvider, Provider<BriefcaseHelper> mBriefcaseHelperProvider, Provider<Context> appContextProvider) {
        // These asserts run only when Java assertions are enabled; otherwise a null provider is
        // stored as is and fails with a NullPointerException on the first get call.
        assert mBookmarkControllerProvider != null;
        this.mBookmarkControllerProvider = mBookmarkControllerProvider;
        assert mSessionReminderControllerProvider != null;
        this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;
        assert mBriefcaseHelperProvider != null;
        this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
        assert appContextProvider != null;
        this.appContextProvider = appContextProvider;
    }

    @Override
    public GuideActionFabController get() {
        // Each call builds a new controller and asks every provider again. Whether the
        // dependencies are shared between controllers therefore depends on how those providers are
        // bound.
        return new GuideActionFabController(mBookmarkControllerProvider.get(), mSessionReminderControllerProvider.get(), mBriefcaseHelperProvider.get(), appContextProvider.get());
    }

    public static Factory<GuideActionFabController> create(Provider<FollowBookmarkController> mBookmarkControllerProvider, Provider<SessionReminderController> mSessionReminderControllerProvider, Provider<BriefcaseHelper> mBriefcaseHelperProvider, Provider<Context> appContextProvider) {
        return new GuideActionFabController_Factory(mBookmarkControllerProvider, mSessionReminderControllerProvider, mBriefcaseHelperProvider, appContextProvider);
    }
}
