/*
 * Adapts a presenter view into an RxJava Action1 so a stream of appearance colors can be
 * subscribed straight onto that view's setAppColors.
 */
package com.brivivel.android.app.mvp.search;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

import rx.functions.Action1;

final class AppColorsApplier implements Action1 {

    private final GlobalSearchPresenter.View view;

    private AppColorsApplier(GlobalSearchPresenter.View view) {
        this.view = view;
    }

    static Action1 forView(GlobalSearchPresenter.View view) {
        return new AppColorsApplier(view);
    }

    @Override
    public void call(Object colorsSettings) {
        // The untyped Action1 accepts any Object, so an emission that is not
        // AppearanceSettings.Colors fails here with a ClassCastException.
        view.setAppColors((AppearanceSettings.Colors) colorsSettings);
    }
}
