/*
 * Adapts any android Dialog to an rx Action0 that dismisses it, so an rx subscription built from
 * it closes the dialog when unsubscribed.
 */
package com.brivivel.android.app.activities;

import android.app.Dialog;

import rx.functions.Action0;

final class DismissDialogAction implements Action0 {
    private final Dialog dialog;

    private DismissDialogAction(Dialog dialog) {
        this.dialog = dialog;
    }

    static Action0 create(Dialog dialog) {
        return new DismissDialogAction(dialog);
    }

    @Override
    public void call() {
        dialog.dismiss();
    }
}
