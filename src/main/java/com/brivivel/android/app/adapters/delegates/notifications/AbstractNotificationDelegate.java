/*
 * Base class for notification row delegates. It inflates the shared notification layout and marks
 * each row as read or unread by comparing the notification id with the last-read id set through
 * setLastRead. Subclasses override bindNotification and call it first, then fill the icons, text
 * and time themselves.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.delegates.BaseGuideDelegate;
import com.brivivel.android.app.model.notifications.Notification;

abstract class AbstractNotificationDelegate<T extends Notification> extends BaseGuideDelegate {

    /**
     * Ids are compared as plain strings, so their ordering decides which notifications count as
     * read.
     */
    private String lastReadId;

    AbstractNotificationDelegate(Class itemClass) {
        super(itemClass);
    }

    public void setLastRead(String id) {
        this.lastReadId = id;
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        return new NotificationViewHolder(
                inflater.inflate(R.layout.adapter_item_notification, parent, false)
        );
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        bindNotification((NotificationViewHolder) holder, (T) item, position);
    }

    protected void bindNotification(NotificationViewHolder holder, T notification, int position) {

        // Without a lastReadId every notification is treated as unread.
        final boolean seen;
        if (TextUtils.isEmpty(lastReadId)) {
            seen = false;
        } else {
            // With lastReadId "b5", id "b3" gives compareTo greater than 0 and counts as seen, and
            // id "c1" gives a negative result and stays unread. An equal id counts as seen.
            seen = lastReadId.compareTo(notification.getId()) >= 0;
        }

        if (seen) {
            holder.readMark.setVisibility(View.INVISIBLE);
            // Resets to the default typeface so that a recycled row which was bold does not stay
            // bold.
            holder.text.setTypeface(Typeface.DEFAULT);
        } else {
            holder.readMark.setVisibility(View.VISIBLE);
            // Adds bold to the text view's current typeface instead of replacing its family.
            holder.text.setTypeface(holder.text.getTypeface(), Typeface.BOLD);
        }
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.main_icon) ImageView mainIcon;
        @BindView(R.id.small_icon) ImageView smallIcon;
        @BindView(R.id.new_notification) View readMark;
        @BindView(R.id.text) TextView text;
        @BindView(R.id.time_text_view) TextView time;

        /**
         * Avatar size in pixels, used by subclasses to size the main icon.
         */
        @BindDimen(R.dimen.left_menu_avatar_size) int dAvatarSize;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
