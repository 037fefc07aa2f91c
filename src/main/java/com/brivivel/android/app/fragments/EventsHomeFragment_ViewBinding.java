package com.brivivel.android.app.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.c_2;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.HorizontalEventsGroup;
import com.brivivel.android.app.widget.header.HeaderView;

public class EventsHomeFragment_ViewBinding implements Unbinder {
  private EventsHomeFragment target;

  private View view2131296877;

  public EventsHomeFragment_ViewBinding(final EventsHomeFragment target, View source) {
    this.target = target;

    View view;
    target.headerView = c_2.a(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.toolbar = c_2.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyLayout = c_2.a(source, R.id.empty_layout, "field 'emptyLayout'");
    target.swipeRefreshLayout = c_2.b(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = c_2.b(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = c_2.b(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.eventsContainer = c_2.a(source, R.id.events_container, "field 'eventsContainer'");
    target.featuredEventsGroup = c_2.b(source, R.id.featured_events, "field 'featuredEventsGroup'", HorizontalEventsGroup.class);
    target.yourEventsGroup = c_2.b(source, R.id.your_events, "field 'yourEventsGroup'", HorizontalEventsGroup.class);
    target.upcomingEventsGroup = c_2.b(source, R.id.upcoming_events, "field 'upcomingEventsGroup'", HorizontalEventsGroup.class);
    target.pastEventsGroup = c_2.b(source, R.id.past_events, "field 'pastEventsGroup'", HorizontalEventsGroup.class);
    view = c_2.a(source, R.id.search, "method 'searchClicked'");
    view2131296877 = view;
    view.setOnClickListener(new a_2() {
      @Override
      public void a(View p0) {
        target.searchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EventsHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.toolbar = null;
    target.emptyLayout = null;
    target.swipeRefreshLayout = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.eventsContainer = null;
    target.featuredEventsGroup = null;
    target.yourEventsGroup = null;
    target.upcomingEventsGroup = null;
    target.pastEventsGroup = null;

    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}
