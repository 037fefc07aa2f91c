/*
 * Connects the fragment's annotated fields to views in the inflated layout and resolves the
 * refresh offset from resources in pixels. It later clears the view references on unbind.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;

public class NotificationsFragment_ViewBinding implements Unbinder {
  private NotificationsFragment target;

  public NotificationsFragment_ViewBinding(NotificationsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // field name string appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.stickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'stickyHeaderLayout'", StickyHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_text, "field 'emptyView'");
    Context context = source.getContext();
    Resources res = context.getResources();
    // The dimension is rounded to whole pixels, so for example a 24.6px resource gives 25.
    target.refreshViewOffset = res.getDimensionPixelSize(R.dimen.margin_extra_large);
  }

  @Override
  public void unbind() {
    NotificationsFragment target = this.target;
    // A second unbind call fails here, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; refreshViewOffset is a primitive and is left as it is.
    target.toolbar = null;
    target.stickyHeaderLayout = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.emptyView = null;
  }
}
