/*
 * Cancels the network's pending remove-friend request when called; removeFriendObservable
 * registers it so that unsubscribing abandons that request.
 */
package com.brivivel.android.app.utils.rx;

import com.androidsocialnetworks.lib.SocialNetwork;

import rx.functions.Action0;

final class NetworkHideAction implements Action0 {
    private final SocialNetwork network;

    private NetworkHideAction(final SocialNetwork network) {
        this.network = network;
    }

    static Action0 create(final SocialNetwork network) {
        return new NetworkHideAction(network);
    }

    @Override
    public void call() {
        network.cancelRemoveFriendRequest();
    }
}
