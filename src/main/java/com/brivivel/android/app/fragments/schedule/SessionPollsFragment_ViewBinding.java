/*
 * Binds the fragment's three views and its item margin from an inflated layout, and clears the
 * view references again in unbind.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.res.Resources;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ProgressLayout;

public class SessionPollsFragment_ViewBinding implements Unbinder {
  private SessionPollsFragment target;

  public SessionPollsFragment_ViewBinding(SessionPollsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);

    Resources res = source.getContext().getResources();
    // Converted to whole pixels for use as a layout offset.
    target.mItemsMargin = res.getDimensionPixelSize(R.dimen.timeline_margin);
  }

  @Override
  public void unbind() {
    SessionPollsFragment target = this.target;
    // A second unbind is an error, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mItemsMargin is a primitive and is left as is.
    target.mRecyclerView = null;
    target.mSwipeLayout = null;
    target.mProgressLayout = null;
  }
}
