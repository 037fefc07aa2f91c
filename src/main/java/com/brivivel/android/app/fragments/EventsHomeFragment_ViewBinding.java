/*
 * Binds views from a fragment's inflated layout into that fragment's fields by resource id, and
 * routes clicks on the search view to searchClicked. The constructor does all lookups at once
 * against the given root view, and unbind undoes them and detaches the click listener.
 */
package com.brivivel.android.app.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.HorizontalEventsGroup;
import com.brivivel.android.app.widget.header.HeaderView;

public class EventsHomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private EventsHomeFragment target;

  /**
   * Keeps the search view only so that unbind can later remove its click listener.
   */
  private View view2131296877;

  public EventsHomeFragment_ViewBinding(final EventsHomeFragment target, View source) {
    this.target = target;

    View view;
    // Only the header lookup is optional, so headerView is left null when the layout lacks it.
    // Every other lookup throws if its id is missing or the view has the wrong type.
    target.headerView = Utils.findOptionalViewAsType(source, R.id.header_view, "field 'headerView'", HeaderView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.emptyLayout = Utils.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.eventsContainer = Utils.findRequiredView(source, R.id.events_container, "field 'eventsContainer'");
    target.featuredEventsGroup = Utils.findRequiredViewAsType(source, R.id.featured_events, "field 'featuredEventsGroup'", HorizontalEventsGroup.class);
    target.yourEventsGroup = Utils.findRequiredViewAsType(source, R.id.your_events, "field 'yourEventsGroup'", HorizontalEventsGroup.class);
    target.upcomingEventsGroup = Utils.findRequiredViewAsType(source, R.id.upcoming_events, "field 'upcomingEventsGroup'", HorizontalEventsGroup.class);
    target.pastEventsGroup = Utils.findRequiredViewAsType(source, R.id.past_events, "field 'pastEventsGroup'", HorizontalEventsGroup.class);
    // The search view gets no fragment field; the string only names the bound method in error
    // messages.
    view = Utils.findRequiredView(source, R.id.search, "method 'searchClicked'");
    view2131296877 = view;
    // The debouncing listener drops further clicks that arrive while an earlier one is still being
    // handled, so searchClicked is not fired twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EventsHomeFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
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

    // Removing the listener also drops the anonymous listener's reference to the fragment.
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
  }
}
