/*
 * Binds the five share toggles of a SocialButtonsFragment, each looked up as a CompoundButton, and
 * releases them on unbind.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class SocialButtonsFragment_ViewBinding implements Unbinder {
  private SocialButtonsFragment target;

  /**
   * Needs the root view that holds all five ids. A missing id, or a view that is not a
   * CompoundButton, throws during construction, and the fields already set stay set.
   */
  public SocialButtonsFragment_ViewBinding(SocialButtonsFragment target, View source) {
    this.target = target;

    target.shareTwitter = Utils.findRequiredViewAsType(source, R.id.share_twitter, "field 'shareTwitter'", CompoundButton.class);
    target.shareFacebook = Utils.findRequiredViewAsType(source, R.id.share_facebook, "field 'shareFacebook'", CompoundButton.class);
    target.shareLinkedIn = Utils.findRequiredViewAsType(source, R.id.share_linkedin, "field 'shareLinkedIn'", CompoundButton.class);
    target.shareGoogle = Utils.findRequiredViewAsType(source, R.id.share_google, "field 'shareGoogle'", CompoundButton.class);
    target.shareChatter = Utils.findRequiredViewAsType(source, R.id.share_chatter, "field 'shareChatter'", CompoundButton.class);
  }

  @Override
  public void unbind() {
    SocialButtonsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // unbind may run only once per binding: the target reference is dropped before the fields, so
    // a repeat call throws.
    this.target = null;

    target.shareTwitter = null;
    target.shareFacebook = null;
    target.shareLinkedIn = null;
    target.shareGoogle = null;
    target.shareChatter = null;
  }
}
