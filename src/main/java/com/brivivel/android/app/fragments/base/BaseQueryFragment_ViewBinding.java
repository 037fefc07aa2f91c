/*
 * Fills and clears the three view fields of a BaseQueryFragment. The constructor finds each view
 * by id in source and casts it to the field's type. Unbind nulls those fields and drops the
 * target, so it works once.
 */
package com.brivivel.android.app.fragments.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ProgressLayout;

public class BaseQueryFragment_ViewBinding implements Unbinder {
  private BaseQueryFragment target;

  public BaseQueryFragment_ViewBinding(BaseQueryFragment target, View source) {
    this.target = target;

    // This throws if the id is absent or the view has another type. The quoted text names the
    // field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
  }

  @Override
  public void unbind() {
    BaseQueryFragment target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mSwipeRefreshLayout = null;
    target.mProgressLayout = null;
  }
}
