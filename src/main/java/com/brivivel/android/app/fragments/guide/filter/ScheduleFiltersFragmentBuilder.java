/*
 * Packs the three required filter-screen arguments into a Bundle, and injectArguments unpacks them
 * into the ScheduleFiltersFragment fields. Each key is checked in order (filterData, allSessions,
 * then allTracks), and the first missing one throws IllegalStateException; only key presence is
 * checked, so a stored null passes.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;

import com.brivivel.android.app.model.features.items.Track;

import java.util.ArrayList;

public final class ScheduleFiltersFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /** Required argument builder for ScheduleFiltersFragment */

  public ScheduleFiltersFragmentBuilder(ArrayList<StrippedSession> allSessions,
      ArrayList<Track> allTracks, ScheduleFiltersFragment.ScheduleFilterData filterData) {
    // These keys must match those read in injectArguments.
    this.mArguments.putParcelableArrayList("allSessions", allSessions);
    this.mArguments.putParcelableArrayList("allTracks", allTracks);
    this.mArguments.putParcelable("filterData", filterData);
  }

  /**
   * Shortcut for the constructor followed by build().
   */
  public static ScheduleFiltersFragment newScheduleFiltersFragment(
      ArrayList<StrippedSession> allSessions, ArrayList<Track> allTracks,
      ScheduleFiltersFragment.ScheduleFilterData filterData) {
    return new ScheduleFiltersFragmentBuilder(allSessions, allTracks, filterData).build();
  }

  public static final void injectArguments(ScheduleFiltersFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    if (!args.containsKey("filterData")) {
      throw new IllegalStateException("required argument filterData is not set");
    }
    target.filterData = args.getParcelable("filterData");
    if (!args.containsKey("allSessions")) {
      throw new IllegalStateException("required argument allSessions is not set");
    }
    target.allSessions = args.getParcelableArrayList("allSessions");
    if (!args.containsKey("allTracks")) {
      throw new IllegalStateException("required argument allTracks is not set");
    }
    target.allTracks = args.getParcelableArrayList("allTracks");
  }

  public ScheduleFiltersFragment build() {
    ScheduleFiltersFragment fragment = new ScheduleFiltersFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Attaches the same Bundle to a caller-made fragment, such as a subclass; repeated builds share
   * that one Bundle.
   */
  public <F extends ScheduleFiltersFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
