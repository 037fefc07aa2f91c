/*
 * Binds the fragment's session list and its pull-to-refresh container from the inflated layout,
 * and nulls both fields on unbind.
 */
package com.brivivel.android.app.fragments.settings;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class DevicesManageFragment_ViewBinding implements Unbinder {
  private DevicesManageFragment target;

  public DevicesManageFragment_ViewBinding(DevicesManageFragment target, View source) {
    this.target = target;

    // Both views are required, so a layout without recycler_view or swipe_layout fails here rather
    // than later.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DevicesManageFragment target = this.target;
    // Only one unbind is allowed. The target is cleared before the fields so that a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
