/*
 * Butter Knife binding that looks up ModalActivity's toolbar and content frame by id, stores them
 * in the activity's fields, and nulls them on unbind.
 */
package com.brivivel.android.app.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ModalActivity_ViewBinding implements Unbinder {
  private ModalActivity target;

  public ModalActivity_ViewBinding(ModalActivity target) {
    // Searches the window's decor view, so it only finds the views after the activity's layout is
    // set; a missing id makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  public ModalActivity_ViewBinding(ModalActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'mContentFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ModalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mContentFrame = null;
  }
}
