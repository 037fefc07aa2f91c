package com.brivivel.android.app.utils.rx;

import com.androidsocialnetworks.lib.d_2;

import rx.c.a_2;

final class ActionInvokeB implements a_2 {

    private final d_2 target;

    private ActionInvokeB(d_2 target) {
        this.target = target;
    }

    static a_2 create(d_2 target) {
        return new ActionInvokeB(target);
    }

    @Override
    public void call() {
        target.b();
    }
}
