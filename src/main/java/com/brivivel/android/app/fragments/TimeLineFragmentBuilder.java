/*
 * Builds a TimeLineFragment whose arguments Bundle carries the required title, and checks a
 * fragment's arguments for that title.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;

public final class TimeLineFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public TimeLineFragmentBuilder(String title) {
    mArguments.putString("title", title);
  }

  public static TimeLineFragment newTimeLineFragment(String title) {
    return new TimeLineFragmentBuilder(title).build();
  }

  /**
   * Only validates: it throws if the fragment has no arguments or they lack the title key, and it
   * sets no field. A null title still passes, since putString stores the key with a null value.
   */
  public static final void injectArguments(TimeLineFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // the title is read from the arguments by TimeLineFragment.getTitle
    if (!args.containsKey("title")) {
      throw new IllegalStateException("required argument title is not set");
    }
  }

  public TimeLineFragment build() {
    TimeLineFragment fragment = new TimeLineFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends TimeLineFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
