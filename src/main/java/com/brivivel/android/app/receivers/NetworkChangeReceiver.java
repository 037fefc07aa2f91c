package com.brivivel.android.app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.brivivel.android.app.utils.Utils;

import rx.Observable;
import rx.functions.Action1;
import rx.subscriptions.Subscriptions;

/**
 * Connectivity changes, as the online state of the device.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    private final Action1<Boolean> onlineStateListener;

    public NetworkChangeReceiver() {
        this(null);
    }

    private NetworkChangeReceiver(Action1<Boolean> onlineStateListener) {
        this.onlineStateListener = onlineStateListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (onlineStateListener != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            onlineStateListener.call(Utils.isNetworkAvailable(context));
        }
    }

    /**
     * Whether the device is online: the current state first, then its changes. The receiver is
     * registered while the observable is subscribed.
     */
    public static Observable<Boolean> networkStateUpdates(Context context) {
        final Context appContext = context.getApplicationContext();

        final Observable<Boolean> changes = Observable.create(subscriber -> {
            final NetworkChangeReceiver receiver = new NetworkChangeReceiver(isOnline -> {
                if (!subscriber.isUnsubscribed()) {
                    subscriber.onNext(isOnline);
                }
            });
            appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            subscriber.add(Subscriptions.create(() -> appContext.unregisterReceiver(receiver)));
        });

        return changes
                .startWith(Observable.defer(() -> Observable.just(Utils.isNetworkAvailable(appContext))))
                .distinctUntilChanged();
    }
}
