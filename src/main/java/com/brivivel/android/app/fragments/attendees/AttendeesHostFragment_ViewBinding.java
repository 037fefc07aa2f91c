/*
 * Finds the fragment's views in the inflated layout, stores them in the fragment's fields, and
 * routes clicks on five of those views to the fragment's handler methods. The constructor must run
 * once the layout exists, because every lookup is required and fails on a missing id. unbind()
 * undoes both halves: it clears the fragment's fields, then removes the click listeners. It may be
 * called only once.
 */
package com.brivivel.android.app.fragments.attendees;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.github.clans.fab.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AttendeesHostFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can clear the fragment's fields; setting it to null also marks the bindings
   * as cleared.
   */
  private AttendeesHostFragment target;

  /**
   * References to the views that got click listeners, kept so unbind() can detach those listeners
   * later; the sliding space view is held only here, since the fragment has no field for it.
   */
  private View viewPeopleHeader;

  private View viewLeaderboardHeader;

  private View viewFab;

  private View viewSearch;

  private View viewSlidingSpace;

  public AttendeesHostFragment_ViewBinding(final AttendeesHostFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and the
    // quoted description goes into that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.attendee_content, "field 'frameLayout'", FrameLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleView'", TextView.class);
    // Clickable views are looked up once and then cast, so the same View instance becomes both the
    // fragment field and the click source.
    view = Utils.findRequiredView(source, R.id.people_header, "field 'peopleView' and method 'onPeopleClicked'");
    target.peopleView = Utils.castView(view, R.id.people_header, "field 'peopleView'", CheckedTextView.class);
    viewPeopleHeader = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so rapid taps call onPeopleClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPeopleClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.leaderboard_header, "field 'leaderboardView' and method 'onLeaderboardClicked'");
    target.leaderboardView = Utils.castView(view, R.id.leaderboard_header, "field 'leaderboardView'", CheckedTextView.class);
    viewLeaderboardHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeaderboardClicked();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ViewGroup.class);
    target.titleArrow = Utils.findRequiredViewAsType(source, R.id.title_arrow, "field 'titleArrow'", ImageView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFavoritesClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoritesClick();
      }
    });
    target.sortByView = Utils.findRequiredViewAsType(source, R.id.sort_by, "field 'sortByView'", ImageView.class);
    target.leaderboardInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'leaderboardInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'searchView' and method 'onSearchClick'");
    target.searchView = Utils.castView(view, R.id.search, "field 'searchView'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    // This view is bound only for its click, so nothing is assigned to the fragment here.
    view = Utils.findRequiredView(source, R.id.sliding_space, "method 'onSpaceClicked'");
    viewSlidingSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpaceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AttendeesHostFragment target = this.target;
    // A second unbind() finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.frameLayout = null;
    target.titleView = null;
    target.peopleView = null;
    target.leaderboardView = null;
    target.titleLayout = null;
    target.titleArrow = null;
    target.slidingUpPanelLayout = null;
    target.mFab = null;
    target.sortByView = null;
    target.leaderboardInfo = null;
    target.searchView = null;

    // Detaching listeners matters because each anonymous listener captures the fragment, so a view
    // still attached would keep the fragment reachable.
    viewPeopleHeader.setOnClickListener(null);
    viewPeopleHeader = null;
    viewLeaderboardHeader.setOnClickListener(null);
    viewLeaderboardHeader = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSlidingSpace.setOnClickListener(null);
    viewSlidingSpace = null;
  }
}
