/*
 * Holds one conversation summary for the list screen: the opponent badge, the message list as
 * given, and whether there are new messages.
 */
package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;

import java.util.List;

public class Conversation {

    private final List<Message> messages;
    private final Badge opponent;
    private final boolean hasNew;

    Conversation(List<Message> messages,
                 Badge opponent,
                 boolean hasNew) {
        this.messages = messages;
        this.opponent = opponent;
        this.hasNew = hasNew;
    }

    public Badge getOpponent() {
        return opponent;
    }

    public Message getLastMessage() {
        // Returns the first element as the last message, or null for an empty list.
        return messages.isEmpty() ? null : messages.get(0);
    }

    public boolean hasNewMessages() {
        return hasNew;
    }
}
