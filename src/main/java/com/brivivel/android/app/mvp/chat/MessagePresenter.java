/*
 * Contract for one chat message's send lifecycle. send and cancel drive its state, and the view
 * and optional send action observe each change.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.Presenter;

import rx.functions.Action3;

public interface MessagePresenter extends Presenter<MessagePresenter.View> {
    void setOnSendAction(Action3<MessagePresenterImpl.MessageState, MessagePresenterImpl.MessageFailReason, Message> action);

    void send();

    void cancel();

    interface View {
        void onCreateView(Message message);

        void onMessageStateChanged(MessagePresenterImpl.MessageState state);
    }
}
