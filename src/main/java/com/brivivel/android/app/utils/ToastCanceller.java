/*
 * Adapts a Toast into an Rx Action0 that cancels that toast when called; create() is the only way
 * to build one.
 */
package com.brivivel.android.app.utils;

import android.widget.Toast;

import rx.functions.Action0;

final class ToastCanceller implements Action0 {

    private final Toast toast;

    private ToastCanceller(Toast toast) {
        this.toast = toast;
    }

    static Action0 create(Toast toast) {
        return new ToastCanceller(toast);
    }

    @Override
    public void call() {
        toast.cancel();
    }
}
