package com.brivivel.android.app.activities;

import android.widget.Toast;

import rx.c.a_2;

final class CancelToastAction implements a_2 {
    private final Toast toast;

    private CancelToastAction(Toast toast) {
        this.toast = toast;
    }

    static a_2 create(Toast toast) {
        return new CancelToastAction(toast);
    }

    @Override
    public void call() {
        toast.cancel();
    }
}
