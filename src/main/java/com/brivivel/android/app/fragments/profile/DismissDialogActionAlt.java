/*
 * An RxJava Action0 that dismisses the given MaterialDialog when called. SignupFragment uses it
 * the same way, for the email-already-used dialog.
 */
package com.brivivel.android.app.fragments.profile;

import com.afollestad.materialdialogs.MaterialDialog;

import rx.functions.Action0;

final class DismissDialogActionAlt implements Action0 {
    private final MaterialDialog dialog;

    private DismissDialogActionAlt(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    static Action0 create(MaterialDialog dialog) {
        return new DismissDialogActionAlt(dialog);
    }

    @Override
    public void call() {
        dialog.dismiss();
    }
}
