/*
 * Packs a NotesFragment's constructor arguments into a Bundle and later copies them back onto the
 * fragment's fields. The builder puts appId, eventId and, optionally, taggableTarget into one
 * Bundle, and build attaches it to a fragment. After recreation, injectArguments must be called to
 * read the same keys back into the fields.
 */
package com.brivivel.android.app.fragments.note;

import android.os.Bundle;

import com.brivivel.android.app.data.Bookmarkable;

public final class NotesFragmentBuilder {

  /**
   * One Bundle per builder; every taggableTarget call and both build methods work on this same
   * instance.
   */
  private final Bundle mArguments = new Bundle();

  /**
   * @return fragment with passed arguments.
   */
  public static NotesFragment newNotesFragment(String appId, String eventId) {
    return new NotesFragmentBuilder(appId, eventId).build();
  }

  /**
   * Pass all required fragment's arguments to save it for latter recreation.
   */
  public NotesFragmentBuilder(String appId, String eventId) {
    mArguments.putString("appId", appId);
    mArguments.putString("eventId", eventId);
  }

  public NotesFragmentBuilder taggableTarget(Bookmarkable taggableTarget) {
    // This flag tells injectArguments that taggableTarget was stored; without it the field is left
    // unset.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.taggableTarget", true);
    bookmarkableBundler.put("taggableTarget", taggableTarget, mArguments);
    return this;
  }


  public static final void injectArguments(NotesFragment fragment) {
    Bundle arguments = fragment.getArguments();
    if (arguments == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }

    // eventId is checked and assigned before appId, so a missing appId throws after eventId is
    // already set.
    if (!arguments.containsKey("eventId")) {
      throw new IllegalStateException("required argument eventId is not set");
    }
    fragment.eventId = arguments.getString("eventId");

    if (!arguments.containsKey("appId")) {
      throw new IllegalStateException("required argument appId is not set");
    }
    fragment.appId = arguments.getString("appId");

    // getBoolean gives false for an absent key, so fragments built without taggableTarget skip
    // this read.
    if (arguments.getBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.taggableTarget")) {
      fragment.taggableTarget = bookmarkableBundler.getBookmarkable("taggableTarget", arguments);
    }
  }

  /**
   * This method can only be used if there is a constructor like this one:
   *
   *     public NotesFragment() {}
   */
  public NotesFragment build() {
    NotesFragment fragment = new NotesFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Sets the arguments on an already created fragment instance.
   */
  public <F extends NotesFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * A single static bundler is shared by put and getBookmarkable across all builders.
   */
  private final static NotesFragment.BookmarkbleBundler bookmarkableBundler = new NotesFragment.BookmarkbleBundler();

}
