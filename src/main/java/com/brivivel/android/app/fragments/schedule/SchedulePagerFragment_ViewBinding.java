/*
 * Binds SchedulePagerFragment's toolbar, empty-state view, pager, tab strip and floating action
 * button from a view tree, and routes the button's clicks to the fragment. The constructor does
 * every lookup at once. unbind undoes them and may run only once per binding.
 */
package com.brivivel.android.app.fragments.schedule;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.SchedulePagerTabStripView;
import com.github.clans.fab.FloatingActionButton;

public class SchedulePagerFragment_ViewBinding implements Unbinder {
  private SchedulePagerFragment target;

  private View view2131296546;

  public SchedulePagerFragment_ViewBinding(final SchedulePagerFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that id. Typed lookups also throw if
    // the view is of a different class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mNoContentView = Utils.findRequiredView(source, R.id.no_content, "field 'mNoContentView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", SchedulePagerTabStripView.class);
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onMyScheduleFabClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    // The button's view is kept in view2131296546 so unbind can detach its click listener later.
    view2131296546 = view;
    // The debouncing listener drops rapid repeat taps, so one burst of clicks does not fire
    // onMyScheduleFabClick several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyScheduleFabClick();
      }
    });
  }

  @Override
  public void unbind() {
    SchedulePagerFragment target = this.target;
    // target is set to null on the first call, so a second unbind fails here rather than clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mNoContentView = null;
    target.mViewPager = null;
    target.mTabs = null;
    target.mFab = null;

    // Clearing the listener removes the button's reference to the fragment, which the anonymous
    // listener holds.
    view2131296546.setOnClickListener(null);
    view2131296546 = null;
  }
}
