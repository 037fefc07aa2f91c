/*
 * Binds the toolbar, tab layout and view pager of a MapFeatureFragment from its inflated view when
 * constructed, and unbind sets those fields back to null. The binding holds the fragment until
 * unbind and then drops it.
 */
package com.brivivel.android.app.fragments.maps;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class MapFeatureFragment_ViewBinding implements Unbinder {
  private MapFeatureFragment target;

  public MapFeatureFragment_ViewBinding(MapFeatureFragment target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MapFeatureFragment target = this.target;
    // A second unbind throws because the first one already set target to null, so callers must
    // unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
