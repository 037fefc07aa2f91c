/*
 * Binds the sponsored posts screen's recycler view, progress layout and swipe layout from the
 * source view into the fragment, and clears all three on unbind. A missing or wrongly typed view
 * fails at bind time, with the field name in the message.
 */
package com.brivivel.android.app.fragments.guide;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ProgressLayout;

public class SponsoredPostsFragment_ViewBinding implements Unbinder {
  private SponsoredPostsFragment target;

  public SponsoredPostsFragment_ViewBinding(SponsoredPostsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SponsoredPostsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of quietly repeating.
    this.target = null;

    target.recyclerView = null;
    target.progressLayout = null;
    target.swipeRefreshLayout = null;
  }
}
