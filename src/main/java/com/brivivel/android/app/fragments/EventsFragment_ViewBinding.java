package com.brivivel.android.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class EventsFragment_ViewBinding implements Unbinder {
  private EventsFragment target;

  private View searchEventsView;

  public EventsFragment_ViewBinding(final EventsFragment target, View source) {
    this.target = target;

    target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = c_2.b(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyTextView = c_2.b(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
    View view;
    view = c_2.a(source, R.id.search_events, "field 'searchEvents' and method 'searchEvents'");
    target.searchEvents = view;
    searchEventsView = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View clicked) {
        target.searchEvents();
      }
    });
    target.searchEventsMoto = c_2.a(source, R.id.search_events_moto, "field 'searchEventsMoto'");
    target.progressView = c_2.b(source, R.id.progress_wheel, "field 'progressView'", MaterialProgressView.class);
    target.swipeRefreshLayout = c_2.b(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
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

    searchEventsView.setOnClickListener(null);
    searchEventsView = null;
  }
}
