/*
 * An RxJava Action0 that dismisses the given MaterialDialog when called. SignupFragment wraps it
 * in Subscriptions.create so that unsubscribing closes the dialog.
 */
package com.brivivel.android.app.fragments.profile;

import com.afollestad.materialdialogs.MaterialDialog;

import rx.functions.Action0;

final class DismissDialogAction implements Action0 {
    private final MaterialDialog dialog;

    private DismissDialogAction(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    static Action0 create(MaterialDialog dialog) {
        return new DismissDialogAction(dialog);
    }

    @Override
    public void call() {
        dialog.dismiss();
    }
}
