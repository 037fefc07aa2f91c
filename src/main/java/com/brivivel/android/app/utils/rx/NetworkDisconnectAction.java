/*
 * Cancels the network's pending is-friend check when called; checkFriendObservable registers it so
 * that unsubscribing abandons that check.
 */
package com.brivivel.android.app.utils.rx;

import com.androidsocialnetworks.lib.SocialNetwork;

import rx.functions.Action0;

final class NetworkDisconnectAction implements Action0 {
    private final SocialNetwork network;

    private NetworkDisconnectAction(final SocialNetwork network) {
        this.network = network;
    }

    static Action0 create(final SocialNetwork network) {
        return new NetworkDisconnectAction(network);
    }

    @Override
    public void call() {
        network.cancelCheckIsFriendRequest();
    }
}
