/*
 * Renders chat items (own messages being sent, own sent messages, opponent messages, date
 * separators and a block notice), mapping each ChatItem.Type by its ordinal to a view holder. A
 * block item, when shown, is kept at index 0: swap re-inserts it there, and showBlock and
 * hideBlock insert, replace or remove it with matching notifications. Consecutive same-type
 * messages close in time are drawn compact. Holders for messages still being sent get their
 * presenter on window attach and release it on detach.
 */
package com.brivivel.android.app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.adapters.chat.BlockActionBundle;
import com.brivivel.android.app.adapters.chat.ChatBlockViewHolder;
import com.brivivel.android.app.adapters.chat.ChatDateViewHolder;
import com.brivivel.android.app.adapters.chat.ChatItem;
import com.brivivel.android.app.adapters.chat.DefaultMessageViewHolder;
import com.brivivel.android.app.adapters.chat.MyMessageViewHolder;
import com.brivivel.android.app.adapters.chat.SendingMessageViewHolder;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.mvp.chat.MessagePresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends ListRecyclerViewAdapter<ChatItem, AbstractItemViewHolder> {
    /**
     * Five minutes in milliseconds: 1000 × 60 × 5 = 300000.
     */
    private static final long SHOW_FULL_MESSAGE_INTERVAL = 1000 * 60 * 5;

    /**
     * Remembered across swaps so a fresh list still starts with the block notice; null while no
     * block is shown.
     */
    private ChatItem blockItem;

    public ChatAdapter() {
        swap(new ArrayList<>());
    }

    @Override
    public void swap(List<ChatItem> data) {
        if (blockItem != null) {
            // This inserts into the caller's list itself, so that list must accept add; the
            // constructor's empty ArrayList does.
            data.add(0, blockItem);
        }
        super.swap(data);
    }

    @Override
    public AbstractItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AbstractItemViewHolder holder;
        // viewType is the ordinal returned by getItemViewType, so it indexes straight back into
        // ChatItem.Type. Sending and sent messages share one layout but use different holders.
        switch (ChatItem.Type.values()[viewType]) {
            case MESSAGE_MY_SENDING:
                holder = new SendingMessageViewHolder(
                        inflater.inflate(
                                R.layout.adapter_item_chat_my_message, parent, false
                        )
                );
                break;
            case MESSAGE_MY_SENT:
                holder = new MyMessageViewHolder(
                        inflater.inflate(
                                R.layout.adapter_item_chat_my_message, parent, false
                        )
                );
                break;
            case MESSAGE_OPPONENT:
                holder = new DefaultMessageViewHolder(
                        inflater.inflate(
                                R.layout.adapter_item_chat_not_my_message, parent, false
                        )
                );
                break;
            case DATE:
                holder = new ChatDateViewHolder(
                        inflater.inflate(
                                R.layout.adapter_item_chat_date, parent, false
                        )
                );
                break;
            case BLOCK:
                holder = new ChatBlockViewHolder(inflater.inflate(
                        R.layout.adapter_item_chat_user_blocked, parent, false
                ));
                break;
            default:
                throw new IllegalArgumentException(
                        "Unknown view type for chat item."
                );
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(AbstractItemViewHolder holder, int position) {
        ChatItem item = getItem(position);
        switch (item.getType()) {
            // A sending item holds a MessagePresenter rather than a Message, so only the compact
            // or full state is set here. Its content comes through the presenter attached in
            // onViewAttachedToWindow.
            case MESSAGE_MY_SENDING:
                ((DefaultMessageViewHolder)holder)
                        .updateViewState(
                                isFullMessageViewRequired(position)
                        );
                break;
            case MESSAGE_MY_SENT:
            case MESSAGE_OPPONENT:
                onBindMessageView((DefaultMessageViewHolder) holder, position);
                break;
            case DATE:
                ((ChatDateViewHolder)holder).onBindData((Date)item.get());
                break;
            case BLOCK:
                ((ChatBlockViewHolder)holder).onBindData((BlockActionBundle)item.get());
                break;
            default:
                throw new IllegalArgumentException("Unknown chat item type.");

        }
    }

    private void onBindMessageView(DefaultMessageViewHolder holder, int position) {
        holder.onBindData((Message)getItem(position).get());
        holder.updateViewState(isFullMessageViewRequired(position));
    }

    private boolean isFullMessageViewRequired(int position) {
        if (position == 0) {
            return true;
        }
        ChatItem item = getItem(position);
        ChatItem prevItem = getItem(position - 1);
        // Position 0 and any change of type, such as a date followed by a message, always get the
        // full view.
        if (item.getType() != prevItem.getType()) {
            return true;
        }
        switch (item.getType()) {
            case MESSAGE_MY_SENT:
            case MESSAGE_OPPONENT:
                Message message = (Message)item.get();
                Message prevMessage = (Message)prevItem.get();
                // The gap is previous minus current, so it reaches the interval only when the
                // previous item is at least five minutes newer, as in a newest-first list. For
                // example, previous 1,000,000 ms and current 600,000 ms give 400,000 ≥ 300,000,
                // which means full. A previous item that is older gives a negative gap, which
                // means compact.
                return prevMessage.entry.createdAt.getTime() -
                        message.entry.createdAt.getTime() >= SHOW_FULL_MESSAGE_INTERVAL;
            default:
                // Runs of sending messages, dates or blocks always show the full view.
                return true;
        }
    }

    @Override
    public void onViewAttachedToWindow(AbstractItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The presenter is attached here and detached in onViewDetachedFromWindow, keeping it in
        // step with window attachment rather than with binding.
        if (holder instanceof SendingMessageViewHolder) {
            onBindSendingMessageView(
                    (SendingMessageViewHolder)holder,
                    holder.getAdapterPosition()
            );
        }
    }

    private void onBindSendingMessageView(SendingMessageViewHolder holder, final int position) {
        ChatItem item = getItem(position);
        MessagePresenter presenter = (MessagePresenter)item.get();
        holder.attachPresenter(presenter);
    }

    @Override
    public void onViewDetachedFromWindow(AbstractItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof SendingMessageViewHolder) {
            ((SendingMessageViewHolder)holder).detachPresenter();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType().ordinal();
    }

    public void showBlock(BlockActionBundle bundle) {
        blockItem = new ChatItem(bundle, ChatItem.Type.BLOCK);
        // A block already at the head is replaced in place and rebound; otherwise the new one is
        // inserted before everything else.
        if (!getItems().isEmpty() && getItem(0).getType() == ChatItem.Type.BLOCK) {
            getItems().set(0, blockItem);
            notifyItemChanged(0);
        } else {
            getItems().add(0, blockItem);
            notifyItemInserted(0);
        }
    }

    public void hideBlock() {
        // With a remembered block, the item at index 0 is taken to be the block, since swap and
        // showBlock place it there.
        if (getItems().isEmpty() || blockItem == null) {
            return;
        }
        getItems().remove(0);
        notifyItemRemoved(0);
        blockItem = null;
    }
}
