/*
 * Binds seven views of the events fragment's layout to its fields and routes clicks on the
 * search-events view to the fragment's searchEvents method, and unbind reverses both. The click
 * target is also kept in a separate reference so that unbind can still detach its listener.
 */
package com.brivivel.android.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class EventsFragment_ViewBinding implements Unbinder {
  private EventsFragment target;

  /**
   * This is the binding's own reference to the search view. It is needed because unbind nulls the
   * fragment's searchEvents field before it removes the listener.
   */
  private View searchEventsView;

  public EventsFragment_ViewBinding(final EventsFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_events, "field 'searchEvents' and method 'searchEvents'");
    target.searchEvents = view;
    searchEventsView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession after an accepted
    // one, so a fast double tap does not call searchEvents twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchEvents();
      }
    });
    target.searchEventsMoto = Utils.findRequiredView(source, R.id.search_events_moto, "field 'searchEventsMoto'");
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressView'", MaterialProgressView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyTextView = null;
    target.searchEvents = null;
    target.searchEventsMoto = null;
    target.progressView = null;
    target.swipeRefreshLayout = null;

    // The anonymous listener captures target, so removing it stops the view from keeping the
    // fragment reachable after unbind.
    searchEventsView.setOnClickListener(null);
    searchEventsView = null;
  }
}
