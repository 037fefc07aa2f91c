package com.brivivel.android.app.fragments;

import android.os.Bundle;

public final class LikesListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  /**
   * Create the builder with required arguments.
   */
  public LikesListFragmentBuilder(int count, boolean isPhoto, String threadId) {
    mArguments.putInt("count", count);
    mArguments.putBoolean("isPhoto", isPhoto);
    mArguments.putString("threadId", threadId);
  }

  /**
   * Constructs new instance of {@link com.brivivel.android.app.fragments.LikesListFragment} with the specified arguments.
   */
  public static LikesListFragment newLikesListFragment(int count, boolean isPhoto, String threadId) {
    return new LikesListFragmentBuilder(count, isPhoto, threadId).build();
  }

  /**
   * Reads the required arguments of the supplied {@code fragment} into its fields.
   */
  public static final void injectArguments(LikesListFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("threadId")) {
      throw new IllegalStateException("required argument threadId is not set");
    }
    fragment.threadId = args.getString("threadId");
    if (!args.containsKey("count")) {
      throw new IllegalStateException("required argument count is not set");
    }
    fragment.count = args.getInt("count");
    if (!args.containsKey("isPhoto")) {
      throw new IllegalStateException("required argument isPhoto is not set");
    }
    fragment.isPhoto = args.getBoolean("isPhoto");
  }

  /**
   * Creates the new instance of {@link com.brivivel.android.app.fragments.LikesListFragment} with supplied arguments.
   *
   * @see #build(LikesListFragment)
   */
  public LikesListFragment build() {
    LikesListFragment fragment = new LikesListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Sets the arguments on the supplied {@code fragment}.
   *
   * @see #build()
   */
  public <F extends LikesListFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
