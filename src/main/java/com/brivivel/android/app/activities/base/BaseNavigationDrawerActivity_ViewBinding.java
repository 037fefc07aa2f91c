package com.brivivel.android.app.activities.base;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.c_2;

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

    target.toolbar = c_2.b(source, R.id.activity_toolbar, "field 'toolbar'", Toolbar.class);
    target.mToolbarPaddingView = c_2.a(source, R.id.toolbar_padding_view, "field 'mToolbarPaddingView'");
    target.activityInsetsFrame = c_2.b(source, R.id.activity_insets_frame, "field 'activityInsetsFrame'", ScrimInsetsFrameLayout.class);
    target.mDrawerLayout = c_2.b(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    BaseNavigationDrawerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mToolbarPaddingView = null;
    target.activityInsetsFrame = null;
    target.mDrawerLayout = null;
  }
}
