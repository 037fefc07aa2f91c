/*
 * Routes a fragment to the builder that fills its arguments: inject compares the runtime class
 * name of the object it is given against a fixed list of fragment classes and, on the first equal
 * name, hands the object, cast to that class, to that builder's injectArguments, then returns.
 * Matching is by exact name, so a subclass of a listed fragment is not matched, and an object of
 * an unlisted class passes through with nothing done. The class holds no state, so calls need no
 * order and one instance can serve any number of targets.
 */
package com.hannesdorfmann.fragmentargs;

import android.os.Bundle;

/**
 * Fulfils the FragmentArgsInjector contract with a single method and no fields.
 */
public final class AutoFragmentArgInjector implements com.hannesdorfmann.fragmentargs.FragmentArgsInjector {

  /**
   * Takes any object; a null target fails with a NullPointerException at getClass, before any
   * branch is tried.
   */
  public void inject(Object target) {

    // The runtime class decides the branch, not the declared type: a LikesListFragment passed in
    // as Object still reaches the LikesListFragment builder.
    Class<?> targetClass = target.getClass();
    // Anonymous and local classes have no canonical name, so this is null for them and every
    // equals test below is false.
    String targetName = targetClass.getCanonicalName();

    // This is an equality test on whole names, so a class whose name only begins with a listed one
    // does not match here.
    if ( com.brivivel.android.app.fragments.LikesListFragment.class.getName().equals(targetName) ) {
      // The cast holds because the target's class carries the name just compared, and
      // injectArguments receives the fragment with its exact type.
      com.brivivel.android.app.fragments.LikesListFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.LikesListFragment ) target);
      // Returning ends the search once the one builder has run; the listed names are all distinct,
      // so no later branch could also match.
      return;
    }

    if ( com.brivivel.android.app.fragments.PostDetailsFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.PostDetailsFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.PostDetailsFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.RatingFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.RatingFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.RatingFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.TimeLineFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.TimeLineFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.TimeLineFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.bookmarks.FavoritesFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.bookmarks.FavoritesFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.bookmarks.FavoritesFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.chat.ChatFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.chat.ChatFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.chat.ChatFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.guide.InteractiveMapFeatureFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.guide.InteractiveMapFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.guide.InteractiveMapFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.guide.InteractiveMapFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.guide.MapFiltersFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.guide.MapFiltersFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.guide.MapFiltersFragment ) target);
      return;
    }

    // MapFragment and the MapListFragment below are separate entries; with whole-name matching a
    // MapListFragment skips this branch and reaches its own.
    if ( com.brivivel.android.app.fragments.guide.MapFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.guide.MapFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.guide.MapFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.guide.MapListFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.guide.MapListFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.guide.MapListFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.guide.PagerFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.guide.PagerFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.guide.PagerFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.guide.SponsoredPostsFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.guide.SponsoredPostsFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.guide.SponsoredPostsFragment ) target);
      return;
    }

    // Each branch keeps the same three steps (compare, cast and inject, return), so a new fragment
    // needs its own block and only one.
    if ( com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.guide.filter.ScheduleFilteredListFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.guide.filter.ScheduleFiltersFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.maps.MapFeatureFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.maps.MapFeatureFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.maps.MapFeatureFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.note.NotesFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.note.NotesFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.note.NotesFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.note.ViewNoteFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.note.ViewNoteFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.note.ViewNoteFragment ) target);
      return;
    }

    if ( com.brivivel.android.app.fragments.schedule.SchedulePagerFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.schedule.SchedulePagerFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.schedule.SchedulePagerFragment ) target);
      return;
    }

    // Last entry: a target matching none of the 22 names falls out of the method after this test,
    // with no builder called and no error raised.
    if ( com.brivivel.android.app.fragments.schedule.SessionPollsFragment.class.getName().equals(targetName) ) {
      com.brivivel.android.app.fragments.schedule.SessionPollsFragmentBuilder.injectArguments( ( com.brivivel.android.app.fragments.schedule.SessionPollsFragment ) target);
      return;
    }
  }
}
