package com.brivivel.android.app.activities;

import android.app.Dialog;

import rx.c.a_2;

final class DismissDialogAction implements a_2 {
    private final Dialog dialog;

    private DismissDialogAction(Dialog dialog) {
        this.dialog = dialog;
    }

    static a_2 create(Dialog dialog) {
        return new DismissDialogAction(dialog);
    }

    @Override
    public void call() {
        dialog.dismiss();
    }
}
