/*
 * Attaches a notification section header's icon, event name and clear button to its view holder by
 * looking each one up in the source view. unbind releases them and throws if it is called a second
 * time.
 */
package com.brivivel.android.app.adapters.delegates.notifications;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class NotificationSectionDelegate$HeaderViewHolder_ViewBinding implements Unbinder {
  private NotificationSectionDelegate.HeaderViewHolder target;

  public NotificationSectionDelegate$HeaderViewHolder_ViewBinding(
      NotificationSectionDelegate.HeaderViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.event_name, "field 'name'", TextView.class);
    // The clear button is requested as a TextView, so the layout must use a TextView or a subclass
    // of it for this id.
    target.clearButton = Utils.findRequiredViewAsType(source, R.id.clear, "field 'clearButton'", TextView.class);
  }

  @Override
  public void unbind() {
    NotificationSectionDelegate.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any repeated unbind fail the check above.
    this.target = null;

    target.icon = null;
    target.name = null;
    target.clearButton = null;
  }
}
