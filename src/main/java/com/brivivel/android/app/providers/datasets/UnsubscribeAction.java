package com.brivivel.android.app.providers.datasets;

import rx.functions.Action0;
import rx.Subscription;

final class UnsubscribeAction implements Action0 {
    private final Subscription subscription;

    private UnsubscribeAction(Subscription subscription) {
        this.subscription = subscription;
    }

    /***
     * returns action that would unsubscribe from subscription
     * @param s -- input subscription
     * @return -- result action
     */
    static Action0 fromSubscription(Subscription s) {
        return new UnsubscribeAction(s);
    }

    @Override
    public void call() {
        subscription.unsubscribe();
    }
}
