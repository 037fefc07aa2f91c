/*
 * Binds one incoming chat message. It shows the text with its join markers turned into line breaks
 * and the message's clock time. It loads the sender's avatar with a letters drawable as default.
 * Then it tints the bubble and its tail with the not-my background color. applyBubbleColor is
 * protected, so a subclass can substitute another color. updateViewState hides or shows the time,
 * avatar and tail together.
 */
package com.brivivel.android.app.adapters.chat;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.chat.Message;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;

public class DefaultMessageViewHolder extends AbstractItemViewHolder<Message> {
    @BindDimen(com.brivivel.android.app.R.dimen.chat_avatar_size)
    int iconSize;
    @BindView(com.brivivel.android.app.R.id.icon_image_view)
    ImageView iconView;
    @BindView(com.brivivel.android.app.R.id.tail_image_view)
    ImageView tailImageView;
    @BindView(com.brivivel.android.app.R.id.message)
    TextView messageView;
    @BindView(com.brivivel.android.app.R.id.message_layout)
    ViewGroup messageLayout;
    @BindView(com.brivivel.android.app.R.id.time)
    TextView timeView;
    @BindColor(com.brivivel.android.app.R.color.message_not_my_background)
    int defaultBackgroundColor;
    @BindView(com.brivivel.android.app.R.id.warning_view)
    View warningView;


    private final AvatarUtils.AvatarHoldersHelper<DefaultMessageViewHolder> avatarHelper =
            new AvatarUtils.AvatarHoldersHelper<>();

    public DefaultMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(Message message) {
        final Context context = itemView.getContext();
        final Badge badge = message.entry.fromBadge;
        final String text = message.entry.text;
        // The icon is read through Utils.nullSafe with null as the fallback, while the badge
        // itself is still passed to the avatar helper.
        final String avatarIcon = Utils.nullSafe(() -> badge.attrs.icon, null);

        messageView.setText(text.replaceAll("<!-- next message --!>", "\n"));
        // FORMAT_SHOW_TIME formats only the time of day from the creation timestamp.
        timeView.setText(DateUtils.formatDateTime(context, message.entry.createdAt.getTime(), DateUtils.FORMAT_SHOW_TIME));

        BitmapDrawable avatarDrawable = avatarHelper.getAvatarDrawable(context, this, iconView, badge, iconSize);
        AvatarUtils.loadAvatarOrDefault(context, avatarIcon, iconView, avatarDrawable, iconSize);

        applyBubbleColor();
    }

    protected void applyBubbleColor() {
        // set opponent background color
        final Drawable drawable = DrawableCompat.wrap(messageLayout.getBackground());
        DrawableCompat.setTint(drawable, defaultBackgroundColor);
        messageLayout.setBackground(drawable);
        // The tail is a separate image, so a color filter gives it the same color as the bubble.
        tailImageView.setColorFilter(defaultBackgroundColor);
    }

    public void updateViewState(boolean visible) {
        // GONE rather than INVISIBLE, so hidden time, avatar and tail take no layout space.
        final int visibility = visible ? View.VISIBLE : View.GONE;
        timeView.setVisibility(visibility);
        iconView.setVisibility(visibility);
        tailImageView.setVisibility(visibility);
    }
}
