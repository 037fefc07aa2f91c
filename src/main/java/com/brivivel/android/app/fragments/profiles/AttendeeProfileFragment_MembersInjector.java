/*
 * Dagger members injector that fills the fragment's ten package-private dependency fields from
 * Providers. The constructor, reached through create, only stores the providers; nothing is
 * resolved until injection. injectMembers calls get() on every provider and assigns each result,
 * while each static inject method sets a single field from the provider it is given. Whether get()
 * returns a shared or a new instance depends on the binding, not on this class.
 */
package com.brivivel.android.app.fragments.profiles;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

/**
 * Final and stateless beyond its providers, so one instance can inject any number of fragments.
 */
public final class AttendeeProfileFragment_MembersInjector implements MembersInjector<AttendeeProfileFragment> {
    /**
     * Providers are kept rather than values, so each injection asks for its dependency at that
     * moment.
     */
    private final Provider<RpcApi> rpcApiProvider;
    private final Provider<HoustonProvider> mHoustonProvider;
    private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;
    private final Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider;
    private final Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider;
    private final Provider<KeenHelper> mKeenHelperProvider;
    private final Provider<GuideActionFabController> mGuideActionFabControllerProvider;
    private final Provider<AttendeeInfoController> infoControllerProvider;
    private final Provider<AttendeeSocialController> socialControllerProvider;
    private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

    /**
     * The asserts only run when Java assertions are enabled; without them a null provider is
     * stored and fails later with a NullPointerException inside injectMembers.
     */
    public AttendeeProfileFragment_MembersInjector(Provider<RpcApi> rpcApiProvider, Provider<HoustonProvider> mHoustonProvider, Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider, Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider, Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider, Provider<KeenHelper> mKeenHelperProvider, Provider<GuideActionFabController> mGuideActionFabControllerProvider, Provider<AttendeeInfoController> infoControllerProvider, Provider<AttendeeSocialController> socialControllerProvider, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
        assert rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;
        assert mHoustonProvider != null;
        this.mHoustonProvider = mHoustonProvider;
        assert mMyAttendeeDatasetProvider != null;
        this.mMyAttendeeDatasetProvider = mMyAttendeeDatasetProvider;
        assert mBadgeTagsReactiveDatasetProvider != null;
        this.mBadgeTagsReactiveDatasetProvider = mBadgeTagsReactiveDatasetProvider;
        assert mSettingsReactiveDatasetProvider != null;
        this.mSettingsReactiveDatasetProvider = mSettingsReactiveDatasetProvider;
        assert mKeenHelperProvider != null;
        this.mKeenHelperProvider = mKeenHelperProvider;
        assert mGuideActionFabControllerProvider != null;
        this.mGuideActionFabControllerProvider = mGuideActionFabControllerProvider;
        assert infoControllerProvider != null;
        this.infoControllerProvider = infoControllerProvider;
        assert socialControllerProvider != null;
        this.socialControllerProvider = socialControllerProvider;
        assert colorsCursorProvider != null;
        this.colorsCursorProvider = colorsCursorProvider;
    }

    /**
     * Static factory that just forwards to the constructor; the parameter order must match the
     * constructor's exactly, because several parameters share type shapes.
     */
    public static MembersInjector<AttendeeProfileFragment> create(Provider<RpcApi> rpcApiProvider, Provider<HoustonProvider> mHoustonProvider, Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider, Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider, Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider, Provider<KeenHelper> mKeenHelperProvider, Provider<GuideActionFabController> mGuideActionFabControllerProvider, Provider<AttendeeInfoController> infoControllerProvider, Provider<AttendeeSocialController> socialControllerProvider, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
        return new AttendeeProfileFragment_MembersInjector(rpcApiProvider, mHoustonProvider, mMyAttendeeDatasetProvider, mBadgeTagsReactiveDatasetProvider, mSettingsReactiveDatasetProvider, mKeenHelperProvider, mGuideActionFabControllerProvider, infoControllerProvider, socialControllerProvider, colorsCursorProvider);
    }

    /**
     * Assigns all ten fields in one pass; it must run before the fragment's onCreate, which reads
     * rpcApi, keenHelper and the datasets.
     */
    @Override
    public void injectMembers(AttendeeProfileFragment instance) {
        // A null target is rejected up front with an explicit message instead of a bare failure on
        // the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.rpcApi = rpcApiProvider.get();
        instance.houstonProvider = mHoustonProvider.get();
        instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
        instance.badgeTagsDataset = mBadgeTagsReactiveDatasetProvider.get();
        instance.hubSettingsDataset = mSettingsReactiveDatasetProvider.get();
        instance.keenHelper = mKeenHelperProvider.get();
        instance.guideActionFabController = mGuideActionFabControllerProvider.get();
        instance.attendeeInfoController = infoControllerProvider.get();
        instance.attendeeSocialController = socialControllerProvider.get();
        instance.colorsCursor = colorsCursorProvider.get();
    }

    /**
     * Single-field injectors for setting one dependency alone; each calls get() exactly once on
     * the provider passed in, not on the stored ones.
     */
    public static void injectRpcApi(AttendeeProfileFragment instance, Provider<RpcApi> rpcApiProvider) {
        instance.rpcApi = rpcApiProvider.get();
    }

    /**
     * The method name carries the provider's prefix; the field it sets is houstonProvider.
     */
    public static void injectMHoustonProvider(AttendeeProfileFragment instance, Provider<HoustonProvider> mHoustonProvider) {
        instance.houstonProvider = mHoustonProvider.get();
    }

    public static void injectMMyAttendeeDataset(AttendeeProfileFragment instance, Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider) {
        instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
    }

    public static void injectMBadgeTagsReactiveDataset(AttendeeProfileFragment instance, Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider) {
        instance.badgeTagsDataset = mBadgeTagsReactiveDatasetProvider.get();
    }

    /**
     * Despite its name, this assigns hubSettingsDataset.
     */
    public static void injectMSettingsReactiveDataset(AttendeeProfileFragment instance, Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider) {
        instance.hubSettingsDataset = mSettingsReactiveDatasetProvider.get();
    }

    public static void injectMKeenHelper(AttendeeProfileFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
        instance.keenHelper = mKeenHelperProvider.get();
    }

    public static void injectMGuideActionFabController(AttendeeProfileFragment instance, Provider<GuideActionFabController> mGuideActionFabControllerProvider) {
        instance.guideActionFabController = mGuideActionFabControllerProvider.get();
    }

    public static void injectInfoController(AttendeeProfileFragment instance, Provider<AttendeeInfoController> infoControllerProvider) {
        instance.attendeeInfoController = infoControllerProvider.get();
    }

    public static void injectSocialController(AttendeeProfileFragment instance, Provider<AttendeeSocialController> socialControllerProvider) {
        instance.attendeeSocialController = socialControllerProvider.get();
    }

    /**
     * Assigns colorsCursor, which onViewCreated turns into the colour stream that themes the
     * toolbar.
     */
    public static void injectColorsCursor(AttendeeProfileFragment instance, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
        instance.colorsCursor = colorsCursorProvider.get();
    }
}
