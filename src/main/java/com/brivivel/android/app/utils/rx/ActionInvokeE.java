/*
 * Cancels the wrapped SocialNetwork's pending post-photo request when invoked, as an RxJava
 * Action0; create is the only way to build one.
 */
package com.brivivel.android.app.utils.rx;

import com.androidsocialnetworks.lib.SocialNetwork;

import rx.functions.Action0;

final class ActionInvokeE implements Action0 {

    private final SocialNetwork target;

    private ActionInvokeE(SocialNetwork target) {
        this.target = target;
    }

    static Action0 create(SocialNetwork target) {
        return new ActionInvokeE(target);
    }

    @Override
    public void call() {
        target.cancelPostPhotoRequest();
    }
}
