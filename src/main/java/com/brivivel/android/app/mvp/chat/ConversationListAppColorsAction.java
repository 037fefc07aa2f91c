/*
 * Rx callback for the conversation list: create wraps a view, and each emitted item is cast to
 * AppearanceSettings.Colors and passed to that view's setAppColors.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

import rx.functions.Action1;

final class ConversationListAppColorsAction implements Action1 {

    private final ConversationListPresenter.View view;

    private ConversationListAppColorsAction(ConversationListPresenter.View view) {
        this.view = view;
    }

    static Action1 create(ConversationListPresenter.View view) {
        return new ConversationListAppColorsAction(view);
    }

    @Override
    public void call(Object colors) {
        // An item of any other type throws ClassCastException here.
        view.setAppColors((AppearanceSettings.Colors) colors);
    }
}
