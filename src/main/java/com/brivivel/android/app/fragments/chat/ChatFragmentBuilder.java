/*
 * Packs the opponent Badge into a Bundle under the key "opponentBadge" and attaches that Bundle to
 * a ChatFragment as its arguments. injectArguments later reads the value back onto the fragment's
 * opponentBadge field. It throws if the fragment has no arguments or if the key is absent.
 */
package com.brivivel.android.app.fragments.chat;

import android.os.Bundle;

import com.brivivel.android.app.model.profile.Badge;

public final class ChatFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ChatFragmentBuilder(Badge opponentBadge) {
    mArguments.putParcelable("opponentBadge", opponentBadge);
  }

  public static ChatFragment newChatFragment(Badge opponentBadge) {
    return new ChatFragmentBuilder(opponentBadge).build();
  }

  public static final void injectArguments(ChatFragment target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // A key stored with a null Badge still passes this check.
    if (!args.containsKey("opponentBadge")) {
      throw new IllegalStateException("required argument opponentBadge is not set");
    }
    target.opponentBadge = (Badge) args.getParcelable("opponentBadge");
  }

  public ChatFragment build() {
    ChatFragment fragment = new ChatFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Lets a caller supply its own ChatFragment subclass instance and get it back typed as that
   * subclass.
   */
  public <F extends ChatFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
