package com.brivivel.android.app.fragments.profiles;

import c.b_2;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.f.a.e_2;

import javax.a.a_2;

public final class AttendeeProfileFragment_MembersInjector implements b_2<AttendeeProfileFragment> {
    private final a_2<RpcApi> rpcApiProvider;
    private final a_2<HoustonProvider> mHoustonProvider;
    private final a_2<MyAttendeeDataset> mMyAttendeeDatasetProvider;
    private final a_2<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider;
    private final a_2<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider;
    private final a_2<KeenHelper> mKeenHelperProvider;
    private final a_2<GuideActionFabController> mGuideActionFabControllerProvider;
    private final a_2<AttendeeInfoController> infoControllerProvider;
    private final a_2<AttendeeSocialController> socialControllerProvider;
    private final a_2<e_2<AppearanceSettings.Colors>> colorsCursorProvider;

    public AttendeeProfileFragment_MembersInjector(a_2<RpcApi> rpcApiProvider, a_2<HoustonProvider> mHoustonProvider, a_2<MyAttendeeDataset> mMyAttendeeDatasetProvider, a_2<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider, a_2<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider, a_2<KeenHelper> mKeenHelperProvider, a_2<GuideActionFabController> mGuideActionFabControllerProvider, a_2<AttendeeInfoController> infoControllerProvider, a_2<AttendeeSocialController> socialControllerProvider, a_2<e_2<AppearanceSettings.Colors>> colorsCursorProvider) {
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

    public static b_2<AttendeeProfileFragment> create(a_2<RpcApi> rpcApiProvider, a_2<HoustonProvider> mHoustonProvider, a_2<MyAttendeeDataset> mMyAttendeeDatasetProvider, a_2<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider, a_2<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider, a_2<KeenHelper> mKeenHelperProvider, a_2<GuideActionFabController> mGuideActionFabControllerProvider, a_2<AttendeeInfoController> infoControllerProvider, a_2<AttendeeSocialController> socialControllerProvider, a_2<e_2<AppearanceSettings.Colors>> colorsCursorProvider) {
        return new AttendeeProfileFragment_MembersInjector(rpcApiProvider, mHoustonProvider, mMyAttendeeDatasetProvider, mBadgeTagsReactiveDatasetProvider, mSettingsReactiveDatasetProvider, mKeenHelperProvider, mGuideActionFabControllerProvider, infoControllerProvider, socialControllerProvider, colorsCursorProvider);
    }

    @Override
    public void injectMembers(AttendeeProfileFragment instance) {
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

    public static void injectRpcApi(AttendeeProfileFragment instance, a_2<RpcApi> rpcApiProvider) {
        instance.rpcApi = rpcApiProvider.get();
    }

    public static void injectMHoustonProvider(AttendeeProfileFragment instance, a_2<HoustonProvider> mHoustonProvider) {
        instance.houstonProvider = mHoustonProvider.get();
    }

    public static void injectMMyAttendeeDataset(AttendeeProfileFragment instance, a_2<MyAttendeeDataset> mMyAttendeeDatasetProvider) {
        instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
    }

    public static void injectMBadgeTagsReactiveDataset(AttendeeProfileFragment instance, a_2<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider) {
        instance.badgeTagsDataset = mBadgeTagsReactiveDatasetProvider.get();
    }

    public static void injectMSettingsReactiveDataset(AttendeeProfileFragment instance, a_2<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider) {
        instance.hubSettingsDataset = mSettingsReactiveDatasetProvider.get();
    }

    public static void injectMKeenHelper(AttendeeProfileFragment instance, a_2<KeenHelper> mKeenHelperProvider) {
        instance.keenHelper = mKeenHelperProvider.get();
    }

    public static void injectMGuideActionFabController(AttendeeProfileFragment instance, a_2<GuideActionFabController> mGuideActionFabControllerProvider) {
        instance.guideActionFabController = mGuideActionFabControllerProvider.get();
    }

    public static void injectInfoController(AttendeeProfileFragment instance, a_2<AttendeeInfoController> infoControllerProvider) {
        instance.attendeeInfoController = infoControllerProvider.get();
    }

    public static void injectSocialController(AttendeeProfileFragment instance, a_2<AttendeeSocialController> socialControllerProvider) {
        instance.attendeeSocialController = socialControllerProvider.get();
    }

    public static void injectColorsCursor(AttendeeProfileFragment instance, a_2<e_2<AppearanceSettings.Colors>> colorsCursorProvider) {
        instance.colorsCursor = colorsCursorProvider.get();
    }
}
