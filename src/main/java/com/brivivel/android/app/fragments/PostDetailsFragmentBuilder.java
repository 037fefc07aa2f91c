/*
 * Packs four post-detail options into an argument Bundle and attaches it to a PostDetailsFragment.
 * injectArguments later reads them back into the fragment's fields. A caller builds through the
 * constructor plus build, or through the static shortcut, and injectArguments only works once
 * those arguments are attached.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;

public final class PostDetailsFragmentBuilder {
  /**
   * Filled once by the constructor; each build call attaches this same Bundle instance to the
   * fragment it returns.
   */
  private final Bundle mArguments = new Bundle();

  public PostDetailsFragmentBuilder(boolean isPhotoPost, boolean openKeyboard, String postId,
      boolean scrollToComments) {
    mArguments.putBoolean("isPhotoPost", isPhotoPost);
    mArguments.putBoolean("openKeyboard", openKeyboard);
    mArguments.putString("postId", postId);
    mArguments.putBoolean("scrollToComments", scrollToComments);
  }

  public static PostDetailsFragment newPostDetailsFragment(boolean isPhotoPost, boolean openKeyboard,
      String postId, boolean scrollToComments) {
    return new PostDetailsFragmentBuilder(isPhotoPost, openKeyboard, postId, scrollToComments)
        .build();
  }

  /**
   * Throws IllegalStateException if the fragment has no arguments or if any of the four keys is
   * absent. Key and field names differ: scrollToComments sets scrollToHeaderOnLoad and
   * openKeyboard sets scrollToCommentOnLoad.
   */
  public static final void injectArguments(PostDetailsFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("scrollToComments")) {
      throw new IllegalStateException("required argument scrollToComments is not set");
    }
    fragment.scrollToHeaderOnLoad = args.getBoolean("scrollToComments");
    if (!args.containsKey("openKeyboard")) {
      throw new IllegalStateException("required argument openKeyboard is not set");
    }
    fragment.scrollToCommentOnLoad = args.getBoolean("openKeyboard");
    if (!args.containsKey("isPhotoPost")) {
      throw new IllegalStateException("required argument isPhotoPost is not set");
    }
    fragment.isPhoto = args.getBoolean("isPhotoPost");
    if (!args.containsKey("postId")) {
      throw new IllegalStateException("required argument postId is not set");
    }
    fragment.itemId = args.getString("postId");
  }

  public PostDetailsFragment build() {
    PostDetailsFragment fragment = new PostDetailsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets an instance of a subclass receive the same arguments while the caller keeps its concrete
   * type.
   */
  public <F extends PostDetailsFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
