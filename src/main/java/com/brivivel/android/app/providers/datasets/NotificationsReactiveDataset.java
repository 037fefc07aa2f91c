/*
 * Persisted notification list stored under the key "notifications" as a Jackson ArrayList of
 * Notification. Remote fetches go through an ItemStreamer that wraps the notifyFetch RPC. JSON-RPC
 * failures are replaced with an empty response, while other errors still reach the subscriber.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.notifications.NotificationListResponse;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Single;

@AppStageScope
public class NotificationsReactiveDataset extends ReactivePersistentDataset<List<Notification>, Void> {

    private final static String NOTIFICATIONS = "notifications";

    /**
     * Built once in the constructor around the given RpcApi, so the dataset keeps no separate API
     * reference.
     */
    private final ItemStreamer<Notification, NotificationListResponse> notificationStreamer;

    public NotificationsReactiveDataset(@ForApplication SharedPreferences sharedPreferences,
                                        ObjectMapper mapper, Handler writeHandler, RpcApi rpcApi) {
        super(NOTIFICATIONS,
                sharedPreferences,
                mapper.getTypeFactory()
                        .constructCollectionType(ArrayList.class, Notification.class),
                mapper, writeHandler);

        // RPC errors fall back to an empty notification list
        notificationStreamer = ItemStreamer.createStreamer(request -> rpcApi.notifyFetch(request)
                .onErrorResumeNext(e -> e instanceof JsonRpcException ? Single.just(NotificationListResponse.empty()) : Single.error(e)));
    }

    @Override
    protected Observable<List<Notification>> fetchRemote(List<Notification> data, Void p) {
        // Passes the currently held list as the starting data, with the other two arguments null;
        // how the result combines with that list depends on ItemStreamer.applyAction.
        return notificationStreamer.applyAction(data, null, null);
    }
}
