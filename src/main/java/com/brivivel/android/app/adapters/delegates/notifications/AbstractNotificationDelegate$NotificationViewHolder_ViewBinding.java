/*
 * Binds the shared notification row views (main and small icons, unread marker, text and time)
 * onto a notification view holder. It also reads one dimension from the resources of the row's
 * context. The constructor fills the holder. unbind clears only the view fields, and only once.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class AbstractNotificationDelegate$NotificationViewHolder_ViewBinding implements Unbinder {
  private AbstractNotificationDelegate.NotificationViewHolder target;

  public AbstractNotificationDelegate$NotificationViewHolder_ViewBinding(
      AbstractNotificationDelegate.NotificationViewHolder target, View source) {
    this.target = target;

    target.mainIcon = Utils.findRequiredViewAsType(source, R.id.main_icon, "field 'mainIcon'", ImageView.class);
    target.smallIcon = Utils.findRequiredViewAsType(source, R.id.small_icon, "field 'smallIcon'", ImageView.class);
    // readMark is taken as a plain View with no type check, so any kind of view may carry this id.
    target.readMark = Utils.findRequiredView(source, R.id.new_notification, "field 'readMark'");
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'time'", TextView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // The pixel size comes from the menu avatar dimension and is converted from the resource unit
    // to whole pixels. It is a number rather than a view reference, so unbind leaves it in place.
    target.dAvatarSize = res.getDimensionPixelSize(R.dimen.left_menu_avatar_size);
  }

  @Override
  public void unbind() {
    AbstractNotificationDelegate.NotificationViewHolder target = this.target;
    // Calling unbind twice throws here, because the first call nulls target before clearing the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainIcon = null;
    target.smallIcon = null;
    target.readMark = null;
    target.text = null;
    target.time = null;
  }
}
