/*
 * Binds BaseDetailsFragment's view fields to the views of its inflated layout and wires the "more"
 * link of the description. The constructor looks up each view by id under source and casts it to
 * the field's type. It also attaches a debouncing click listener that calls
 * onDescriptionMoreClick. unbind nulls every field and detaches that listener, and it may run only
 * once per binding.
 */
package com.brivivel.android.app.fragments.guide;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.RichTextView;
import com.github.clans.fab.FloatingActionMenu;

public class BaseDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as cleared.
   */
  private BaseDetailsFragment target;

  /**
   * Kept separately because unbind nulls the fragment's field but still has to remove the listener
   * from this view.
   */
  private View descriptionMoreView;

  public BaseDetailsFragment_ViewBinding(final BaseDetailsFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that error.
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbarLayout'", AppBarLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", CustomToolbarTitle.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.details_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.guide_title, "field 'mTitleView'", TextView.class);
    target.mSubtitleView = Utils.findRequiredViewAsType(source, R.id.guide_subtitle, "field 'mSubtitleView'", TextView.class);
    // Bound as a plain View, so no type is checked for the rating layout.
    target.mRatingLayout = Utils.findRequiredView(source, R.id.rating_layout, "field 'mRatingLayout'");
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.guide_description, "field 'mDescriptionView'", RichTextView.class);
    // Looked up once as a plain View so the same view can be cast into the field and also receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.guide_description_more, "field 'mDescriptionMoreView' and method 'onDescriptionMoreClick'");
    target.mDescriptionMoreView = Utils.castView(view, R.id.guide_description_more, "field 'mDescriptionMoreView'", TextView.class);
    descriptionMoreView = view;
    // DebouncingOnClickListener suppresses clicks that follow one another in quick succession, so
    // a double tap calls onDescriptionMoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDescriptionMoreClick();
      }
    });
    target.mSpeakersLayout = Utils.findRequiredViewAsType(source, R.id.speakers_layout, "field 'mSpeakersLayout'", LinearLayout.class);
    target.mSessionsLayout = Utils.findRequiredViewAsType(source, R.id.sessions_layout, "field 'mSessionsLayout'", LinearLayout.class);
    target.mFilesLayout = Utils.findRequiredViewAsType(source, R.id.files_layout, "field 'mFilesLayout'", LinearLayout.class);
    target.mBoothsLayout = Utils.findRequiredViewAsType(source, R.id.booths_layout, "field 'mBoothsLayout'", LinearLayout.class);
    target.mMenuFab = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'mMenuFab'", FloatingActionMenu.class);
  }

  @Override
  public void unbind() {
    BaseDetailsFragment target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbarLayout = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mProgressLayout = null;
    target.mScrollView = null;
    target.mTitleView = null;
    target.mSubtitleView = null;
    target.mRatingLayout = null;
    target.mDescriptionView = null;
    target.mDescriptionMoreView = null;
    target.mSpeakersLayout = null;
    target.mSessionsLayout = null;
    target.mFilesLayout = null;
    target.mBoothsLayout = null;
    target.mMenuFab = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the
    // view.
    descriptionMoreView.setOnClickListener(null);
    descriptionMoreView = null;
  }
}
