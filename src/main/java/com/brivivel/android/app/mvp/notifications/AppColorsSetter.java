/*
 * Wraps a notifications list view as an RxJava action, so each appearance colors value a stream
 * emits is passed straight to the view's setAppColors.
 */
package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

import rx.functions.Action1;

final class AppColorsSetter implements Action1<AppearanceSettings.Colors> {

    private final NotificationsListPresenter.View view;

    private AppColorsSetter(NotificationsListPresenter.View view) {
        this.view = view;
    }

    static Action1<AppearanceSettings.Colors> create(NotificationsListPresenter.View view) {
        return new AppColorsSetter(view);
    }

    @Override
    public void call(AppearanceSettings.Colors colors) {
        view.setAppColors(colors);
    }
}
