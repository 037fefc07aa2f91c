/*
 * Supplies app-wide values derived from one app id fixed at construction: the id, a single-mode
 * flag from app metadata, a per-id preferences store and an RpcApi client built over the request
 * manager.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.annotations.IsSingle;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.Rpcfit;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.utils.AppMetadataHelper;

public class AppModule {

    private final String appId;

    public AppModule(String appId) {
        this.appId = appId;
    }

    @AppId
    String getAppId() {
        return appId;
    }

    @IsSingle
    public boolean provideIsSingle(AppMetadataHelper metadata) {
        return metadata.isSingle();
    }


    @ForApplication
    @AppScope
    public SharedPreferences provideAppSharedPrefs(Context context, @AppId String appId) {
        // For app id "demo" this opens "storate_demo" with mode 0, Context.MODE_PRIVATE; changing
        // the format leaves data saved under the old name unread.
        return context.getSharedPreferences(String.format("storate_%s", appId), 0);
    }

    @ForApplication
    @AppScope
    public RpcApi provideAppRpcApi(RequestManager requestManager) {
        return new Rpcfit(null, requestManager).create(RpcApi.class);
    }

    public static abstract class Bindings {

    }
}
