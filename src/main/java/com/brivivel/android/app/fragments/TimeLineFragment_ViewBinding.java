/*
 * Connects a TimeLineFragment to its layout. It looks up the list, progress, refresh and message
 * views, and wires taps on the message box and the photo button to the fragment's sendMessage and
 * sendPhoto. It also copies one color, four pixel sizes and two drawables from resources into
 * fragment fields. unbind clears the view fields and detaches both click listeners; the resource
 * values stay on the fragment.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ProgressLayout;

public class TimeLineFragment_ViewBinding implements Unbinder {
  private TimeLineFragment target;

  /**
   * The two clickable views are kept here so unbind can remove their listeners; send_photo has no
   * fragment field of its own.
   */
  private View postMessageLayoutView;

  private View sendPhotoView;

  public TimeLineFragment_ViewBinding(final TimeLineFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mNewItemsButton = Utils.findRequiredViewAsType(source, R.id.new_items_button, "field 'mNewItemsButton'", TextView.class);
    target.mFailedPostsLayout = Utils.findRequiredViewAsType(source, R.id.failed_posts_layout, "field 'mFailedPostsLayout'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.post_message_layout, "field 'postMessageLayout' and method 'sendMessage'");
    target.postMessageLayout = view;
    postMessageLayoutView = view;
    // A debouncing listener, so a rapid double tap calls sendMessage once. The anonymous class
    // captures the final target parameter, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendMessage();
      }
    });
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo, "field 'photo'", ImageView.class);
    // Required only for its click handler, yet a missing send_photo id still throws here.
    view = Utils.findRequiredView(source, R.id.send_photo, "method 'sendPhoto'");
    sendPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendPhoto();
      }
    });

    // Resource values come from the root view's context, and getDimensionPixelSize turns the
    // dimensions into whole pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSecondaryColor = ContextCompat.getColor(context, R.color.dark_blue_sky);
    target.mItemsMargin = res.getDimensionPixelSize(R.dimen.timeline_margin);
    target.avatarSize = res.getDimensionPixelSize(R.dimen.timeline_header_avatar_size);
    target.normalMargin = res.getDimensionPixelSize(R.dimen.normal_margin);
    target.smallMargin = res.getDimensionPixelSize(R.dimen.margin_small);
    target.newItemsBg = ContextCompat.getDrawable(context, R.drawable.bg_new_items_button);
    target.newItemsIcon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_upward);
  }

  @Override
  public void unbind() {
    TimeLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressLayout = null;
    target.mNewItemsButton = null;
    target.mFailedPostsLayout = null;
    target.mSwipeRefreshLayout = null;
    target.postMessageLayout = null;
    target.photo = null;

    // The listeners are removed so these views no longer call into the fragment after unbinding.
    postMessageLayoutView.setOnClickListener(null);
    postMessageLayoutView = null;
    sendPhotoView.setOnClickListener(null);
    sendPhotoView = null;
  }
}
