/*
 * Butter Knife binding that fills ModalEventActivity's toolbar and toolbar padding view by id and
 * clears both on unbind.
 */
package com.brivivel.android.app.activities;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ModalEventActivity_ViewBinding implements Unbinder {
  private ModalEventActivity target;

  public ModalEventActivity_ViewBinding(ModalEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModalEventActivity_ViewBinding(ModalEventActivity target, View source) {
    this.target = target;

    // The padding view is kept as a plain View, so no type is checked here, unlike the Toolbar
    // lookup below.
    target.mToolbarPaddingView = Utils.findRequiredView(source, R.id.toolbar_padding_view, "field 'mToolbarPaddingView'");
    target.mActivityToolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'mActivityToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ModalEventActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbarPaddingView = null;
    target.mActivityToolbar = null;
  }
}
