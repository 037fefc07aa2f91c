package com.brivivel.android.app.providers.datasets;

import rx.c.a_2;
import rx.m;

final class UnsubscribeAction implements a_2 {
    private final m subscription;

    private UnsubscribeAction(m subscription) {
        this.subscription = subscription;
    }

    /***
     * returns action that would unsubscribe from subscription
     * @param s -- input subscription
     * @return -- result action
     */
    static a_2 fromSubscription(m s) {
        return new UnsubscribeAction(s);
    }

    @Override
    public void call() {
        subscription.d_();
    }
}
