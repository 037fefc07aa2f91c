/*
 * Wraps a Toast in an RxJava Action0 whose call cancels that toast.
 */
package com.brivivel.android.app.activities;

import android.widget.Toast;

import rx.functions.Action0;

final class CancelToastAction implements Action0 {
    private final Toast toast;

    private CancelToastAction(Toast toast) {
        this.toast = toast;
    }

    /**
     * Instances come only from this factory, since the constructor is private.
     */
    static Action0 create(Toast toast) {
        return new CancelToastAction(toast);
    }

    @Override
    public void call() {
        toast.cancel();
    }
}
