/*
 * Tags chat list entries with one of five row kinds whose id is the enum position, so reordering
 * the constants changes every id.
 */
package com.brivivel.android.app.adapters.chat;

import com.brivivel.android.app.adapters.sections.Item;
import com.brivivel.android.app.adapters.sections.ItemType;

public class ChatItem extends Item<ChatItem.Type> {


    public ChatItem(Object data, Type type) {
        super(data, type);
    }

    public enum Type implements ItemType {
        MESSAGE_MY_SENT,
        MESSAGE_MY_SENDING,
        MESSAGE_OPPONENT,
        DATE, BLOCK;

        @Override
        public int getId() {
            return ordinal();
        }
    }
}
