/*
 * Binds the views of a FavoritesNotesPagerFragment layout into the fragment's fields and sends
 * clicks on the sliding space view to the fragment's onSpaceClicked. The constructor looks up each
 * view by id under the given source view, checking its type as it goes. unbind reverses every step
 * by clearing the fragment's fields and the click listener. Only one unbind is allowed per
 * binding: the first call nulls target, so a second call throws.
 */
package com.brivivel.android.app.fragments.bookmarks;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ProgressLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class FavoritesNotesPagerFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private FavoritesNotesPagerFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View slidingSpaceView;

  public FavoritesNotesPagerFragment_ViewBinding(final FavoritesNotesPagerFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under source or the view has another type,
    // so the layout must contain every one of these ids.
    target.mSlidingUpPanelLayout =
        Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mSlidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    target.mFeatureSelector = Utils.findRequiredView(source, R.id.feature_selector, "field 'mFeatureSelector'");
    target.mFeatureName = Utils.findRequiredViewAsType(source, R.id.feature_name, "field 'mFeatureName'", TextView.class);
    target.mSelectorIcon = Utils.findRequiredViewAsType(source, R.id.selector_icon, "field 'mSelectorIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sliding_space, "method 'onSpaceClicked'");
    slidingSpaceView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap calls onSpaceClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSpaceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FavoritesNotesPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingUpPanelLayout = null;
    target.mProgressLayout = null;
    target.mRecyclerView = null;
    target.mToolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mFeatureSelector = null;
    target.mFeatureName = null;
    target.mSelectorIcon = null;

    // Removing the listener drops the anonymous listener's reference to the fragment, so the view
    // no longer keeps the unbound fragment reachable.
    slidingSpaceView.setOnClickListener(null);
    slidingSpaceView = null;
  }
}
