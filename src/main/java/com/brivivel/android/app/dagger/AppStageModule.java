/*
 * Keeps one event id and combines it with the app id and single flag injected from outside. From
 * these it derives the per-stage values: a preferences file, the event, stage and briefcase ids, a
 * RequestManager and an RpcApi. The generated factories call these methods with values taken from
 * their providers.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.AppStageId;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.IsSingle;
import com.brivivel.android.app.persistance.AppStagePersisterImpl;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.Rpcfit;
import com.brivivel.android.app.providers.retroapi.management.AccessManager;
import com.brivivel.android.app.providers.retroapi.management.RequestManager;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcHeaders;

public class AppStageModule {

    /**
     * A null value is handled by provideAppStageId, which falls back to the app id.
     */
    private final String eventId;

    public AppStageModule(String eventId) {
        this.eventId = eventId;
    }

    @AppStageScope
    public SharedPreferences providePreferences(Context context, @AppId String appId) {
        // For example, appId "a1" and eventId "e7" give the file "storate_a1_e7"; mode 0 is
        // Context.MODE_PRIVATE.
        return context.getSharedPreferences(
                String.format("storate_%s_%s", appId, eventId),
                0);
    }

    /**
     * The non-single branch returns the raw field, so the result is null when eventId is null.
     */
    @EventId
    public String provideEventId(@IsSingle boolean isSingle, @AppId String appId) {
        // single-event apps use the app id with an "s_" prefix as event id
        return isSingle ? "s_" + appId : eventId;
    }

    @AppStageId
    @AppStageScope
    public String provideAppStageId(@AppId String appId) {
        // For example, a null eventId with appId "a1" yields "a1".
        return eventId != null ? eventId : appId;
    }

    /**
     * In single mode appStageId is ignored: appId "a1" gives "s_a1", matching provideEventId.
     * Otherwise appStageId is returned unchanged.
     */
    @BriefcaseEventId
    @AppStageScope
    public String provideBriefcaseEventId(@AppStageId String appStageId,
                                          @AppId String appId,
                                          @IsSingle boolean isSingle) {
        // "[id]"
        // "[app id]"

        // "s_"+[app id]
        return isSingle ? "s_" + appId : appStageId;
    }

    @AppStageScope
    public RequestManager provideRequestManager(AccessManager accessManager,
                                                RpcHeaders defaultHeaders,
                                                RpcApiClient rpcApiClient ) {

        return new RequestManager(accessManager,
                defaultHeaders, rpcApiClient);

    }

    @AppStageScope
    public RpcApi provideRpcApi(Rpcfit rpcfit) {
        return rpcfit.create(RpcApi.class);
    }

    /**
     * persister binds Persister to AppStagePersisterImpl; it is abstract, so it only declares that
     * mapping.
     */
    public static abstract class Bindings {

        @AppStageScope
        public abstract Persister persister(AppStagePersisterImpl persisterImpl);
    }
}
