/*
 * Builds a RatingPanelController for Dagger, pulling each of its five constructor arguments from a
 * Provider on every get call.
 */
package com.brivivel.android.app.widget.controller;

import dagger.internal.Factory;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

/**
 * Caches nothing, so each get creates a new controller and asks every provider again.
 */
public final class RatingPanelController_Factory implements Factory<RatingPanelController> {
    private final Provider<RpcApi> rpcApiProvider;
    private final Provider<BriefcaseHelper> briefcaseHelperProvider;
    private final Provider<AppMetadataHelper> appMetadataHelperProvider;
    private final Provider<FlowUtils> flowUtilsProvider;
    private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

    public RatingPanelController_Factory(Provider<RpcApi> rpcApiProvider, Provider<BriefcaseHelper> briefcaseHelperProvider, Provider<AppMetadataHelper> appMetadataHelperProvider, Provider<FlowUtils> flowUtilsProvider, Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
        // These asserts run only when JVM assertions are enabled. With assertions off, a null
        // provider is stored and the failure shows up later, on get.
        assert rpcApiProvider != null;
        this.rpcApiProvider = rpcApiProvider;
        assert briefcaseHelperProvider != null;
        this.briefcaseHelperProvider = briefcaseHelperProvider;
        assert appMetadataHelperProvider != null;
        this.appMetadataHelperProvider = appMetadataHelperProvider;
        assert flowUtilsProvider != null;
        this.flowUtilsProvider = flowUtilsProvider;
        assert hubSettingsCursorProvider != null;
        this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    }

    @Override
    public RatingPanelController get() {
        // The argument order must follow the controller constructor: rpcApi, briefcaseHelper,
        // appMetadataHelper, flowUtils, then the hub-settings cursor.
        return new RatingPanelController(rpcApiProvider.get(), briefcaseHelperProvider.get(), appMetadataHelperProvider.get(), flowUtilsProvider.get(), hubSettingsCursorProvider.get());
    }

    /**
     * Static entry point equivalent to calling the constructor, typed as the Factory interface.
     */
    public static Factory<RatingPanelController> create(Provider<RpcApi> rpcApiProvider, Provider<BriefcaseHelper> briefcaseHelperProvider, Provider<AppMetadataHelper> appMetadataHelperProvider, Provider<FlowUtils> flowUtilsProvider, Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
        return new RatingPanelController_Factory(rpcApiProvider, briefcaseHelperProvider, appMetadataHelperProvider, flowUtilsProvider, hubSettingsCursorProvider);
    }
}
