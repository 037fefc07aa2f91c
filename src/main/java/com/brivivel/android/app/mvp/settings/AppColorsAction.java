/*
 * Adapts an untyped Rx callback into a view update: each value it receives is cast to appearance
 * colors and passed to the view's setAppColors, so it only suits streams that emit
 * AppearanceSettings.Colors.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

import rx.functions.Action1;

final class AppColorsAction implements Action1 {

    private final CredentialsModificationPresenter.View view;

    private AppColorsAction(CredentialsModificationPresenter.View view) {
        this.view = view;
    }

    static Action1 forView(CredentialsModificationPresenter.View view) {
        return new AppColorsAction(view);
    }

    @Override
    public void call(Object o) {
        // A value of any other type throws ClassCastException here.
        AppearanceSettings.Colors colors = (AppearanceSettings.Colors) o;
        view.setAppColors(colors);
    }
}
