/*
 * Contract between the event card screen and its presenter. The view calls init with the
 * navigation params and then triggers actions such as check-in, tickets, location, code verified
 * and ignore. The presenter answers through the View callbacks below, along with the app colors
 * inherited from ColoredAppView.
 */
package com.brivivel.android.app.mvp.events;

import android.content.Intent;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventJoinResponse;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.FlowUtils;

import java.util.Map;

public interface EventCardPresenter extends Presenter<EventCardPresenter.View> {

    void init(EventCardParams params);
    /**
     * In the implementation shown, the flag decides whether a login action other than EditProfile
     * is reported through onCompleteProfileRequired or dropped.
     */
    void checkIn(boolean completeProfile);
    void buyTickets();
    void openLocation();
    void onCodeVerified(EventJoinResponse joinResponse);
    void ignoreEvent();

    interface View extends ColoredAppView {
        void onEventReceived(Event event);

        void onBuyTickets(String url);
        void onCheckInFailed(Throwable cause);
        void onOpenEvent(String id, boolean checkedIn);
        /**
         * Receives profile fields suggested by a join response; it is called after onOpenEvent,
         * and only when there is at least one field.
         */
        void onUpdateUserProfile(Map<String, String> fieldsToSet);
        void onCompleteProfileRequired(FlowUtils.LoginAction action);

        void onRegistrationClosed(String hostEmail);
        void onEmailVerificationRequired(String email);
        void onEventCodeRequested(String eventId);
        void onOpenLocation(Intent locationIntent);
    }
}
