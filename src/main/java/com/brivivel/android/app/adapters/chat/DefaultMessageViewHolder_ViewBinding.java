/*
 * Fills a chat message holder with its avatar, text, time, bubble tail and bubble layout views
 * plus an optional warning view. It then caches the color for bubbles that are not the user's and
 * the avatar size from resources. unbind nulls the six view references, while the color and size
 * ints stay set.
 */
package com.brivivel.android.app.adapters.chat;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class DefaultMessageViewHolder_ViewBinding implements Unbinder {
    private DefaultMessageViewHolder target;

    public DefaultMessageViewHolder_ViewBinding(DefaultMessageViewHolder target, View source) {
        this.target = target;

        target.iconView = Utils.findRequiredViewAsType(source, R.id.icon_image_view, "field 'iconView'", ImageView.class);
        target.messageView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time, "field 'timeView'", TextView.class);
        target.tailImageView = Utils.findRequiredViewAsType(source, R.id.tail_image_view, "field 'tailImageView'", ImageView.class);
        target.messageLayout = Utils.findRequiredViewAsType(source, R.id.message_layout, "field 'messageLayout'", ViewGroup.class);
        // Unlike the required lookups, this one does not throw, so a layout without warning_view
        // leaves the field null.
        target.warningView = source.findViewById(R.id.warning_view);

        Context context = source.getContext();
        Resources res = context.getResources();
        // ContextCompat.getColor resolves the color against the context's theme where the platform
        // supports it and falls back to a plain resource lookup otherwise.
        target.defaultBackgroundColor = ContextCompat.getColor(context, R.color.message_not_my_background);
        target.iconSize = res.getDimensionPixelSize(R.dimen.chat_avatar_size);
    }

    @Override
    public void unbind() {
        DefaultMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconView = null;
        target.messageView = null;
        target.timeView = null;
        target.tailImageView = null;
        target.messageLayout = null;
        target.warningView = null;
    }
}
