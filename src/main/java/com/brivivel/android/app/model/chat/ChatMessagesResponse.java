/*
 * Holds one page of chat messages together with a cursor string, and exposes both through the
 * Streamable accessors getCursor and getItems.
 */
package com.brivivel.android.app.model.chat;

import com.brivivel.android.app.data.Streamable;
import com.brivivel.android.app.model.ListResponse;

import java.util.Collections;
import java.util.List;

public class ChatMessagesResponse extends ListResponse<Message> implements Streamable<Message> {
    public String cursor;

    @Override
    public String getCursor() {
        return cursor;
    }

    @Override
    public List<Message> getItems() {
        return items;
    }

    /**
     * Builds a response with an immutable empty item list and the cursor "0".
     */
    public static ChatMessagesResponse empty() {
        ChatMessagesResponse r = new ChatMessagesResponse();
        r.items = Collections.emptyList();
        r.cursor = "0";
        return r;
    }
}
