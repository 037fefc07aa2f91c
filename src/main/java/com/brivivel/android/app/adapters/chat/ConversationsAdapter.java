/*
 * Renders each conversation as a row showing the last message text, the opponent's name and a
 * relative time, plus an unread marker. Rows with new messages show the marker and bold text. The
 * avatar is loaded from the opponent's icon, with a letters drawable from a shared helper passed
 * as the default. Items come from the base ListRecyclerViewAdapter through getItem.
 */
package com.brivivel.android.app.adapters.chat;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.mvp.chat.Conversation;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

import rx.functions.Action1;

public class ConversationsAdapter extends ListRecyclerViewAdapter<Conversation, ConversationsAdapter.ViewHolder> {

    private Action1<Conversation> clickListener;
    /**
     * One helper for all holders of this adapter builds the letters drawable for each opponent.
     */
    private final AvatarUtils.AvatarHoldersHelper<ViewHolder> mLettersAvatarHelper =
            new AvatarUtils.AvatarHoldersHelper<>();

    /**
     * This does not rebind, so rows that are already bound keep their earlier click state until
     * they are bound again.
     */
    public void setClickListener(Action1<Conversation> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Context context = holder.itemView.getContext();
        final Conversation item = getItem(position);
        final Message lastMessage = item.getLastMessage();
        // The stored text joins several messages with a marker string, and each marker becomes a
        // line break here.
        holder.message.setText(lastMessage.entry.text.replaceAll("<!-- next message --!>", "\n"));

        final Badge opponent = item.getOpponent();
        holder.author.setText(opponent.attrs.name);

        holder.date.setText(Utils.getRelativeTimeSpanString(lastMessage.entry.createdAt.getTime(), context));
        // hasNewMessages drives both the marker and the typeface. Both branches are set every
        // time, so recycled rows reset.
        holder.newMessagesView.setVisibility(item.hasNewMessages() ? View.VISIBLE : View.GONE);
        holder.message.setTypeface(null, item.hasNewMessages() ? Typeface.BOLD : Typeface.NORMAL);

        // The letters drawable is built first and handed to loadAvatarOrDefault as its default,
        // sized by dSize like the image.
        final BitmapDrawable avatarDrawable = mLettersAvatarHelper.getAvatarDrawable(context, holder, holder.iconView, opponent, holder.dSize);
        AvatarUtils.loadAvatarOrDefault(context, opponent.attrs.icon, holder.iconView, avatarDrawable, holder.dSize);

        if (clickListener != null) {
            holder.itemView.setOnClickListener(view -> clickListener.call(item));
        }

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView author;
        @BindView(R.id.message)
        TextView message;
        @BindView(R.id.new_messages)
        View newMessagesView;
        @BindView(R.id.icon_image_view)
        ImageView iconView;
        @BindView(R.id.date)
        TextView date;
        @BindDimen(R.dimen.small_photo_size)
        int dSize;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
