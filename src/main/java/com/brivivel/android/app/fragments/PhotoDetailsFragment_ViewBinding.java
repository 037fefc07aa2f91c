/*
 * Looks up the fragment's views by resource id inside a root view and stores them in its fields,
 * then clears those fields when unbind is called. An instance binds one target once and can be
 * unbound only once.
 */
package com.brivivel.android.app.fragments;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.CustomToolbarTitle;

public class PhotoDetailsFragment_ViewBinding implements Unbinder {
  private PhotoDetailsFragment target;

  public PhotoDetailsFragment_ViewBinding(PhotoDetailsFragment target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not of the requested class. The quoted text names
    // the field in that error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", CustomToolbarTitle.class);
    // This one is fetched without a type cast, so any View type passes.
    target.socialActionsView = Utils.findRequiredView(source, R.id.social_actions_layout, "field 'socialActionsView'");
  }

  @Override
  public void unbind() {
    PhotoDetailsFragment target = this.target;
    // A second unbind call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.toolbarTitle = null;
    target.socialActionsView = null;
  }
}
