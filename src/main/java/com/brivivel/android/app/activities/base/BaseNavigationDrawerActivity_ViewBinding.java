/*
 * Binds four views of a navigation-drawer activity to its fields and clears them again. The
 * one-argument constructor searches the window's decor view, while the other searches any given
 * view. Each lookup throws if the id is absent, and typed lookups also check the view's class.
 */
package com.brivivel.android.app.activities.base;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ScrimInsetsFrameLayout;

public class BaseNavigationDrawerActivity_ViewBinding implements Unbinder {
  private BaseNavigationDrawerActivity target;

  public BaseNavigationDrawerActivity_ViewBinding(BaseNavigationDrawerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseNavigationDrawerActivity_ViewBinding(BaseNavigationDrawerActivity target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.activity_toolbar, "field 'toolbar'", Toolbar.class);
    // Untyped lookup, so this field receives a plain View with no class check.
    target.mToolbarPaddingView = Utils.findRequiredView(source, R.id.toolbar_padding_view, "field 'mToolbarPaddingView'");
    target.activityInsetsFrame = Utils.findRequiredViewAsType(source, R.id.activity_insets_frame, "field 'activityInsetsFrame'", ScrimInsetsFrameLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    BaseNavigationDrawerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes a second unbind call throw instead of silently repeating.
    this.target = null;

    target.toolbar = null;
    target.mToolbarPaddingView = null;
    target.activityInsetsFrame = null;
    target.mDrawerLayout = null;
  }
}
