package com.brivivel.android.app.activities;

import android.support.v7.app.AlertDialog;

import rx.c.a_2;

final class CancelDialogAction implements a_2 {
    private final AlertDialog dialog;

    private CancelDialogAction(AlertDialog dialog) {
        this.dialog = dialog;
    }

    static a_2 create(AlertDialog dialog) {
        return new CancelDialogAction(dialog);
    }

    @Override
    public void call() {
        dialog.cancel();
    }
}
