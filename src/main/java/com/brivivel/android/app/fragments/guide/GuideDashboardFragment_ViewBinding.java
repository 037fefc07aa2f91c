/*
 * Binds the dashboard fragment's header view and page pager to their views in the layout, and
 * nulls both on a single allowed unbind.
 */
package com.brivivel.android.app.fragments.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.header.HeaderView;

public class GuideDashboardFragment_ViewBinding implements Unbinder {
  private GuideDashboardFragment target;

  public GuideDashboardFragment_ViewBinding(GuideDashboardFragment target, View source) {
    this.target = target;

    // Throws if either id is missing or its view has another type.
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    GuideDashboardFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mPager = null;
  }
}
