package com.brivivel.android.app.activities;

import android.support.v7.app.AlertDialog;

import rx.c.a_2;

final class DismissAlertDialogAction implements a_2 {
    private final AlertDialog dialog;

    private DismissAlertDialogAction(AlertDialog dialog) {
        this.dialog = dialog;
    }

    static a_2 create(AlertDialog dialog) {
        return new DismissAlertDialogAction(dialog);
    }

    @Override
    public void call() {
        dialog.dismiss();
    }
}
