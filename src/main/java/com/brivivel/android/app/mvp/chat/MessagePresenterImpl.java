/*
 * Drives sending of a single chat message through the RPC API and reports each state change to the
 * bound view and to an optional send action. Binding a view shows the message, reports the current
 * state and immediately attempts a send. A send moves CREATED or FAILED to SENDING. It then ends
 * in SENT, with the server's id and revision copied into the message, or in FAILED, with a reason
 * read from the RPC error text.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action3;
import rx.subscriptions.CompositeSubscription;

public class MessagePresenterImpl extends BasePresenter<MessagePresenter.View> implements MessagePresenter {

    private final RpcApi rpcApi;
    private final Message message;
    /**
     * Created when a view binds; send() adds to it, so send needs a prior bind.
     */
    private CompositeSubscription innerSubscription;
    private MessageState state;
    /**
     * Optional listener, called after the view on every state change.
     */
    private Action3<MessageState, MessageFailReason, Message> onSendAction;
    private MessageFailReason failReason = MessageFailReason.UNKNOWN;

    MessagePresenterImpl(Message message, RpcApi rpcApi) {
        this.rpcApi = rpcApi;
        this.message = message;
        this.state = MessageState.CREATED;
    }

    @Override
    public void setOnSendAction(Action3<MessageState, MessageFailReason, Message> action) {
        onSendAction = action;
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription viewSubscription) {
        innerSubscription = new CompositeSubscription();
        viewSubscription.add(innerSubscription);
        view.onCreateView(message);

        notifyMessageStateChanged();

        // Sends automatically on bind. When rebinding after SENDING or SENT, the guard in send
        // makes this a no-op, while a FAILED message is retried.
        send();
    }

    private void notifyMessageStateChanged() {
        withView(view -> view.onMessageStateChanged(state));

        if (onSendAction != null) {
            onSendAction.call(state, failReason, message);
        }
    }

    @Override
    public void send() {
        if (isSendingAllowed()) {
            state = MessageState.SENDING;
            notifyMessageStateChanged();

            String meId = message.entry.fromBadge.id;
            String opponentId = message.entry.toBadge.id;

            innerSubscription.add(
                    rpcApi.chatSend(meId, opponentId, message.entry.text)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    rev -> {
                                        // The server-assigned id and revision overwrite fields on
                                        // the shared Message object, so other holders of it see
                                        // them.
                                        message.id = rev.id;
                                        message.rev = rev.rev;

                                        state = MessageState.SENT;
                                        notifyMessageStateChanged();
                                    },
                                    error -> {
                                        state = MessageState.FAILED;

                                        // The reason is set before notifying, so listeners receive
                                        // it together with FAILED.
                                        generateError(error);
                                        notifyMessageStateChanged();
                                    }
                            )
            );
        }
    }

    private void generateError(Throwable error) {
        // Only exact matches of these two RPC error texts set a specific reason; any other error
        // leaves failReason as it was.
        if (error instanceof JsonRpcException) {
            JsonRpcException exception = (JsonRpcException) error;
            String message = exception.mRpcError.message;
            if ("You were blocked.".equals(message)) {
                failReason = MessageFailReason.CHAT_BLOCKED;
            } else if ("Recipient disabled messaging.".equals(message)) {
                failReason = MessageFailReason.MESSAGING_DISABLED;
            }
        }
    }

    private boolean isSendingAllowed() {
        // SENDING, SENT and CANCELED refuse a send, which prevents duplicate requests.
        return state == MessageState.CREATED ||
               state == MessageState.FAILED;
    }

    @Override
    public void cancel() {
        // Applies from any state; after it, send is refused.
        state = MessageState.CANCELED;
        notifyMessageStateChanged();
    }

    public enum MessageFailReason {
        UNKNOWN, MESSAGING_DISABLED, CHAT_BLOCKED
    }

    public enum MessageState {
        CREATED, SENDING, SENT, FAILED, CANCELED
    }

}
