/*
 * Connects an AttendeeProfileFragment's view fields to views found by id under a given root view,
 * and later releases them. The constructor fills the fields and reads a margin size from
 * resources. unbind() sets the same view fields back to null and can run only once.
 */
package com.brivivel.android.app.fragments.profiles;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.brivivel.android.app.widget.ProgressLayout;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

/**
 * The stored target tells unbind() which fragment to clear, and a null target means that has
 * already happened.
 */
public class AttendeeProfileFragment_ViewBinding implements Unbinder {
  private AttendeeProfileFragment target;

  public AttendeeProfileFragment_ViewBinding(AttendeeProfileFragment target, View source) {
    this.target = target;

    // This lookup throws if the id is missing from source or the view has another type, and the
    // quoted field name is used in that error message.
    target.mRecyclerView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ObservableRecyclerView.class);
    target.mSwipeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mProgressLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mMenuFab = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'mMenuFab'", FloatingActionMenu.class);
    target.mToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.appBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBar'", AppBarLayout.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", CustomToolbarTitle.class);
    Context context = source.getContext();
    // Converts the dimension to whole pixels; for example, 8dp at density 2 gives 16.
    target.mItemsMargin = context.getResources().getDimensionPixelSize(R.dimen.timeline_margin);
  }

  @Override
  public void unbind() {
    AttendeeProfileFragment target = this.target;
    // A second call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mItemsMargin is left as it is because it holds a number, not a view.
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mProgressLayout = null;
    target.mMenuFab = null;
    target.mToolbar = null;
    target.appBar = null;
    target.title = null;
  }
}
