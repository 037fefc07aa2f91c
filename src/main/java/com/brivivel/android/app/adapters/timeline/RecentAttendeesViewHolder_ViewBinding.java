/*
 * Attaches the recent-attendees holder to its title, pager and pager container views and reads the
 * avatar size from the source view's resources; unbind releases the three views.
 */
package com.brivivel.android.app.adapters.timeline;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.PagerContainer;

public class RecentAttendeesViewHolder_ViewBinding implements Unbinder {
  private RecentAttendeesViewHolder target;

  public RecentAttendeesViewHolder_ViewBinding(RecentAttendeesViewHolder target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleTextView'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mPagerContainer = Utils.findRequiredViewAsType(source, R.id.pager_container, "field 'mPagerContainer'", PagerContainer.class);
    // getDimensionPixelSize turns the dimension into whole pixels; as a plain int this value is
    // not reset in unbind.
    target.dRecentAvatarSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.timeline_header_avatar_size);
  }

  @Override
  public void unbind() {
    RecentAttendeesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind call finds target null and throws.
    this.target = null;

    target.mTitleTextView = null;
    target.mViewPager = null;
    target.mPagerContainer = null;
  }
}
