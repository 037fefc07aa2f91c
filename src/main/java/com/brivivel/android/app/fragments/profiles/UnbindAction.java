/*
 * Wraps a ButterKnife Unbinder as an Rx Action0, so unbinding can run wherever an Rx action is
 * accepted.
 */
package com.brivivel.android.app.fragments.profiles;

import butterknife.Unbinder;

import rx.functions.Action0;

final class UnbindAction implements Action0 {
    private final Unbinder unbinder;

    private UnbindAction(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    static Action0 create(Unbinder unbinder) {
        return new UnbindAction(unbinder);
    }

    @Override
    public void call() {
        unbinder.unbind();
    }
}
