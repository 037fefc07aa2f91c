/*
 * Packs the session id into a Bundle used as fragment arguments and reads it back into
 * SessionPollsFragment.sessionId.
 */
package com.brivivel.android.app.fragments.schedule;

import android.os.Bundle;

public final class SessionPollsFragmentBuilder {
  /**
   * One Bundle per builder; every fragment built from this builder gets this same Bundle object.
   */
  private final Bundle mArguments = new Bundle();

  public SessionPollsFragmentBuilder(String sessionId) {
    mArguments.putString("sessionId", sessionId);
  }

  public static SessionPollsFragment newSessionPollsFragment(String sessionId) {
    return new SessionPollsFragmentBuilder(sessionId).build();
  }

  /**
   * Fails fast when the fragment has no arguments or lacks the sessionId key; a key present with a
   * null value passes and sets sessionId to null.
   */
  public static final void injectArguments(SessionPollsFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("sessionId")) {
      throw new IllegalStateException("required argument sessionId is not set");
    }
    fragment.sessionId = (String) args.getString("sessionId");
  }

  public SessionPollsFragment build() {
    SessionPollsFragment fragment = new SessionPollsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  public <F extends SessionPollsFragment> F build(F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
