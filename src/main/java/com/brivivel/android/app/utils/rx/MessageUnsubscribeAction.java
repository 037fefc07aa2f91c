/*
 * An RxJava Action0 that, when run, calls cancelPostMessageRequest on the SocialNetwork passed to
 * create; the private constructor makes create the only way to build one.
 */
package com.brivivel.android.app.utils.rx;

import com.androidsocialnetworks.lib.SocialNetwork;

import rx.functions.Action0;

final class MessageUnsubscribeAction implements Action0 {
    private final SocialNetwork network;

    private MessageUnsubscribeAction(final SocialNetwork network) {
        this.network = network;
    }

    static Action0 create(final SocialNetwork network) {
        return new MessageUnsubscribeAction(network);
    }

    @Override
    public void call() {
        network.cancelPostMessageRequest();
    }
}
