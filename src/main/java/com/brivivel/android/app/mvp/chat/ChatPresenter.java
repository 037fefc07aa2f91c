/*
 * Defines the contract between a chat screen and its presenter: the view starts it with the
 * opponent's Badge, then drives messaging and blocking actions. Results come back through the
 * nested View callbacks, which carry the opponent's data, the message list, the block state and
 * navigation requests.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.adapters.chat.ChatItem;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface ChatPresenter extends Presenter<ChatPresenter.View> {

    void init(Badge opponent);
    /**
     * The argument is an RxJava Action0, a callback that takes no arguments.
     */
    void updateMessages(rx.functions.Action0 submit);
    void sendMessage(String text);
    void clearMessages();
    void blockOpponent();
    void unblockOpponent();
    void showOpponentProfile();
    boolean isOpponentBlocked();

    /**
     * The four block states passed to View.onChatBlockUpdated along with the opponent's name.
     */
    enum BlockType {
        NONE,
        MESSAGING_DISABLED,
        BLOCKED_BY_ME,
        BLOCKED_BY_OPPONENT
    }

    /**
     * Extends ColoredAppView, so any chat screen also meets that interface's contract.
     */
    interface View extends ColoredAppView {
        void onOpponentReceived(HubSettings hubSettings, Attendee opponent);
        void onMessagesReceived(List<ChatItem> messages);
        void onChatBlockUpdated(String oppnentName, BlockType blockType);
        void onViewBadge(Badge badge);
        void onViewProfile(String oppenentId);
        void onMessagingDisabledBy(String opponentName);
    }
}
