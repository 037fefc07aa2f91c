/*
 * Adapts a presenter View into an Rx Action1 that hands each emitted object to
 * setAttendeesSettings, casting it to HubSettings; any other object type would throw
 * ClassCastException inside call.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.requestademo.HubSettings;

import rx.functions.Action1;

final class AttendeesSettingsAction implements Action1 {

    private final MentionAttendeesPresenter.View view;

    private AttendeesSettingsAction(MentionAttendeesPresenter.View view) {
        this.view = view;
    }

    static Action1 create(MentionAttendeesPresenter.View view) {
        return new AttendeesSettingsAction(view);
    }

    @Override
    public void call(Object settings) {
        view.setAttendeesSettings((HubSettings) settings);
    }
}
