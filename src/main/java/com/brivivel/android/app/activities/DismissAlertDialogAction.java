/*
 * Wraps an AlertDialog in an rx Action0 whose call dismisses it. Instances come only from the
 * static create factory, because the constructor is private.
 */
package com.brivivel.android.app.activities;

import android.support.v7.app.AlertDialog;

import rx.functions.Action0;

final class DismissAlertDialogAction implements Action0 {
    private final AlertDialog dialog;

    private DismissAlertDialogAction(AlertDialog dialog) {
        this.dialog = dialog;
    }

    static Action0 create(AlertDialog dialog) {
        return new DismissAlertDialogAction(dialog);
    }

    @Override
    public void call() {
        dialog.dismiss();
    }
}
