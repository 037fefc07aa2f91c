/*
 * Wraps an AlertDialog in an rx Action0 whose call cancels the dialog, which also fires any cancel
 * listener set on it.
 */
package com.brivivel.android.app.activities;

import android.support.v7.app.AlertDialog;

import rx.functions.Action0;

final class CancelDialogAction implements Action0 {
    private final AlertDialog dialog;

    private CancelDialogAction(AlertDialog dialog) {
        this.dialog = dialog;
    }

    static Action0 create(AlertDialog dialog) {
        return new CancelDialogAction(dialog);
    }

    @Override
    public void call() {
        dialog.cancel();
    }
}
