/*
 * Connects an EventsSearchFragment to the views of its layout with Butter Knife. The constructor
 * writes six views found by id into the fragment's fields, and unbind nulls those same six fields
 * again.
 */
package com.brivivel.android.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class EventsSearchFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind runs; null afterwards marks the binding as cleared.
   */
  private EventsSearchFragment target;

  /**
   * Each typed lookup throws, naming the field, if source lacks the id or the view has another
   * class.
   */
  public EventsSearchFragment_ViewBinding(EventsSearchFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", MaterialProgressView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // This lookup is untyped, so only the view's presence is checked.
    target.enterEventCode = Utils.findRequiredView(source, R.id.enter_event_code, "field 'enterEventCode'");
  }

  @Override
  public void unbind() {
    EventsSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target before the fields makes a second unbind throw instead of repeating silently.
    this.target = null;

    target.toolbar = null;
    target.emptyText = null;
    target.recyclerView = null;
    target.progressWheel = null;
    target.swipeRefreshLayout = null;
    target.enterEventCode = null;
  }
}
