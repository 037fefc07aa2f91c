/*
 * Stores the five icon image views of a last-page view holder in its iconsList field when the
 * binding is built, and clears that field on unbind.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class RecentAttendeesViewHolder$LastPageViewHolder_ViewBinding implements Unbinder {
  private RecentAttendeesViewHolder.LastPageViewHolder target;

  public RecentAttendeesViewHolder$LastPageViewHolder_ViewBinding(
      RecentAttendeesViewHolder.LastPageViewHolder target, View source) {
    this.target = target;

    // The list order is center, left, right, most left, most right, so index 0 is the center icon;
    // each lookup throws if its id is missing from source.
    target.iconsList = Utils.listOf(Utils.findRequiredViewAsType(source, R.id.center_icon, "field 'iconsList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'iconsList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'iconsList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.most_left_icon, "field 'iconsList'", ImageView.class), Utils.findRequiredViewAsType(source, R.id.most_right_icon, "field 'iconsList'", ImageView.class));
  }

  @Override
  public void unbind() {
    RecentAttendeesViewHolder.LastPageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field means a second unbind call throws at the check above.
    this.target = null;

    target.iconsList = null;
  }
}
