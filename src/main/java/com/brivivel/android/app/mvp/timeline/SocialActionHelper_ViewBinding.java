/*
 * Connects SocialActionHelper's like, reply and more views to views found in a source view, and
 * unbind clears those fields again.
 */
package com.brivivel.android.app.mvp.timeline;

import android.view.View;
import android.widget.CheckedTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class SocialActionHelper_ViewBinding implements Unbinder {
  private SocialActionHelper target;

  public SocialActionHelper_ViewBinding(SocialActionHelper target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has a different type; the quoted
    // field name goes into that error.
    target.likeButton = Utils.findRequiredViewAsType(source, R.id.likeButton, "field 'likeButton'", CheckedTextView.class);
    target.replyButton = Utils.findRequiredViewAsType(source, R.id.replyButton, "field 'replyButton'", CheckedTextView.class);
    target.moreButton = Utils.findRequiredView(source, R.id.moreButton, "field 'moreButton'");
  }

  @Override
  public void unbind() {
    SocialActionHelper target = this.target;
    // Clearing target first makes a second unbind fail instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likeButton = null;
    target.replyButton = null;
    target.moreButton = null;
  }
}
