/*
 * Builds ViewNoteFragment instances whose two arguments travel in a Bundle, and copies those
 * arguments back into the fragment's fields. Callers either use the static factory or construct a
 * builder and call build. injectArguments fails if the arguments or either key are missing.
 */
package com.brivivel.android.app.fragments.note;

import android.os.Bundle;

public final class ViewNoteFragmentBuilder {
  /**
   * Every fragment built from the same builder instance is given this same Bundle.
   */
  private final Bundle mArguments = new Bundle();

  public ViewNoteFragmentBuilder(boolean canOpenFeatureItem, String noteId) {
    mArguments.putBoolean("canOpenFeatureItem", canOpenFeatureItem);
    mArguments.putString("noteId", noteId);
  }

  public static ViewNoteFragment newViewNoteFragment(boolean canOpenFeatureItem, String noteId) {
    return new ViewNoteFragmentBuilder(canOpenFeatureItem, noteId).build();
  }

  public static final void injectArguments(ViewNoteFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // Checked explicitly because getBoolean returns false for an absent key, which would hide a
    // missing argument.
    if (!args.containsKey("canOpenFeatureItem")) {
      throw new IllegalStateException("required argument canOpenFeatureItem is not set");
    }
    fragment.canOpenFeatureItem = args.getBoolean("canOpenFeatureItem");
    // Only the presence of the key is checked, so a null value stored under noteId passes through.
    if (!args.containsKey("noteId")) {
      throw new IllegalStateException("required argument noteId is not set");
    }
    fragment.noteId = args.getString("noteId");
  }

  public ViewNoteFragment build() {
    ViewNoteFragment fragment = new ViewNoteFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets the caller supply its own instance, such as a subclass, which receives the same arguments
   * Bundle.
   */
  public <F extends ViewNoteFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
