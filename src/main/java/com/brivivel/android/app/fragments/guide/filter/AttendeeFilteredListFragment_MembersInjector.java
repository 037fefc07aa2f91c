/*
 * Fills the five dependency fields of an AttendeeFilteredListFragment from Provider objects,
 * following Dagger's MembersInjector contract. The providers are handed in once, through the
 * constructor or the create factory, and kept for the life of the injector. injectMembers then
 * calls get() on each provider and assigns the result to the matching fragment field. The static
 * inject methods each set a single field from a provider the caller passes in, without needing an
 * injector instance.
 */
package com.brivivel.android.app.fragments.guide.filter;

import dagger.MembersInjector;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class AttendeeFilteredListFragment_MembersInjector
        implements MembersInjector<AttendeeFilteredListFragment> {
    private final Provider<KeenHelper> mKeenHelperProvider;
    private final Provider<FollowBookmarkController> mBookmarkControllerProvider;
    private final Provider<HoustonProvider> houstonProvider;
    private final Provider<RpcApi> rpcApiProvider;
    private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

    public AttendeeFilteredListFragment_MembersInjector(
            Provider<KeenHelper> mKeenHelperProvider,
            Provider<FollowBookmarkController> mBookmarkControllerProvider,
            Provider<HoustonProvider> houstonProvider,
            Provider<RpcApi> rpcApiProvider,
            Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
        // Java asserts only run when assertions are enabled, so a null provider can otherwise be
        // stored here and only fail later, with a NullPointerException at its get() call inside
        // injectMembers.
        assert mKeenHelperProvider != null;
        this.mKeenHelperProvider = mKeenHelperProvider;
        assert mBookmarkControllerProvider != null;
        this.mBookmarkControllerProvider = mBookmarkControllerProvider;
        assert houstonProvider != null;
        this.houstonProvider = houstonProvider;
        assert rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;
        assert hubSettingsCursorProvider != null;
        this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    }

    /**
     * Returns the interface type rather than the concrete class, and applies the same provider
     * checks as the constructor.
     */
    public static MembersInjector<AttendeeFilteredListFragment> create(
    Provider<KeenHelper> mKeenHelperProvider,
    Provider<FollowBookmarkController> mBookmarkControllerProvider,
    Provider<HoustonProvider> houstonProvider,
    Provider<RpcApi> rpcApiProvider,
    Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
        return new AttendeeFilteredListFragment_MembersInjector(
                mKeenHelperProvider,
                mBookmarkControllerProvider,
                houstonProvider,
                rpcApiProvider,
                hubSettingsCursorProvider);
    }

    @Override
    public void injectMembers(AttendeeFilteredListFragment instance) {
        // Checked up front so a null target fails with a clear message before any provider's get()
        // is invoked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in this order, so if one provider throws, the fields above it are
        // already set and those below keep their previous values.
        instance.keenHelper = mKeenHelperProvider.get();
        instance.followBookmarkController = mBookmarkControllerProvider.get();
        instance.houstonProvider = houstonProvider.get();
        instance.rpcApi = rpcApiProvider.get();
        instance.hubSettingsCursor = hubSettingsCursorProvider.get();
    }

    /**
     * Unlike injectMembers, there is no null check on instance here, so a null fragment ends in a
     * NullPointerException on the assignment.
     */
    public static void injectMKeenHelper(
            AttendeeFilteredListFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
        instance.keenHelper = mKeenHelperProvider.get();
    }

    public static void injectMBookmarkController(
            AttendeeFilteredListFragment instance,
            Provider<FollowBookmarkController> mBookmarkControllerProvider) {
        instance.followBookmarkController = mBookmarkControllerProvider.get();
    }

    public static void injectHoustonProvider(
            AttendeeFilteredListFragment instance, Provider<HoustonProvider> houstonProviderProvider) {
        instance.houstonProvider = houstonProviderProvider.get();
    }

    public static void injectRpcApi(
            AttendeeFilteredListFragment instance, Provider<RpcApi> rpcApiProvider) {
        instance.rpcApi = rpcApiProvider.get();
    }

    public static void injectHubSettingsCursor(
            AttendeeFilteredListFragment instance,
            Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
        instance.hubSettingsCursor = hubSettingsCursorProvider.get();
    }
}
