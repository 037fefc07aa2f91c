/*
 * Rx callback that hands each emitted value, cast to AppearanceSettings.Colors, to a chat view's
 * setAppColors; create returns it typed as a raw Action1.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

import rx.functions.Action1;

final class ChatAppColorsAction implements Action1 {

    private final ChatPresenter.View view;

    private ChatAppColorsAction(ChatPresenter.View view) {
        this.view = view;
    }

    static Action1 create(ChatPresenter.View view) {
        return new ChatAppColorsAction(view);
    }

    @Override
    public void call(Object o) {
        view.setAppColors((AppearanceSettings.Colors) o);
    }
}
