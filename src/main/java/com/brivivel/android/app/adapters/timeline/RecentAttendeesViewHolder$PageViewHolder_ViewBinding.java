/*
 * Looks up the name, position and company text views and the badge icon in a page view's layout
 * and stores them on the page view holder; unbind sets those four fields to null and drops the
 * holder reference.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class RecentAttendeesViewHolder$PageViewHolder_ViewBinding implements Unbinder {
  private RecentAttendeesViewHolder.PageViewHolder target;

  public RecentAttendeesViewHolder$PageViewHolder_ViewBinding(
      RecentAttendeesViewHolder.PageViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given type, and
    // its message names the quoted field.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.positionTextView = Utils.findRequiredViewAsType(source, R.id.position_text_view, "field 'positionTextView'", TextView.class);
    target.companyTextView = Utils.findRequiredViewAsType(source, R.id.company_text_view, "field 'companyTextView'", TextView.class);
    target.badgeIcon = Utils.findRequiredViewAsType(source, R.id.badge_icon, "field 'badgeIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecentAttendeesViewHolder.PageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Unbind can run only once: with target cleared, any later call fails at the null check.
    this.target = null;

    target.nameTextView = null;
    target.positionTextView = null;
    target.companyTextView = null;
    target.badgeIcon = null;
  }
}
