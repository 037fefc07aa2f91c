/*
 * Adapts a navigation view to an RxJava Action1 that forwards each emitted value to
 * setDefaultSelectedFeature, so the view can be handed straight to subscribe.
 */
package com.brivivel.android.app.mvp.navigation;

import rx.functions.Action1;

final class SetDefaultFeatureAction implements Action1 {
    private final MenuNavigationPresenter.View view;

    private SetDefaultFeatureAction(MenuNavigationPresenter.View view) {
        this.view = view;
    }

    static Action1 create(MenuNavigationPresenter.View view) {
        return new SetDefaultFeatureAction(view);
    }

    @Override
    public void call(Object o) {
        // The raw Action1 accepts any Object, so an emitted value that is not a String throws
        // ClassCastException here.
        view.setDefaultSelectedFeature((String) o);
    }
}
