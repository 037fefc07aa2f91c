/*
 * Binds announcement notifications. After the base read-state binding it shows the announcement
 * text with clickable links, a fixed notification icon with the small icon hidden, and a relative
 * timestamp.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.notifications.Announcement;
import com.brivivel.android.app.utils.LinkClickMovementMethod;
import com.brivivel.android.app.utils.Utils;

public class AnnouncementDelegate extends AbstractNotificationDelegate<Announcement> {

    public AnnouncementDelegate() {
        super(Announcement.class);
    }

    @Override
    protected void bindNotification
            (NotificationViewHolder holder, Announcement announcement, int position) {
        super.bindNotification(holder, announcement, position);
        // Link click handling is attached before the text is set on the view.
        LinkClickMovementMethod.setTextViewLinkClickable(holder.text);
        holder.text.setText(announcement.entry.text);
        // Announcements have no secondary icon, so it is hidden.
        holder.smallIcon.setVisibility(View.GONE);
        holder.mainIcon.setImageResource(R.drawable.ic_notification);

        final long timeStamp = announcement.getTimeStamp().getTime();
        holder.time.setText(Utils.getRelativeTimeSpanString(
                timeStamp, holder.itemView.getContext()));
    }
}
