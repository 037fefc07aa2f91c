/*
 * Binds views from a TweetDetailsFragment layout to the fragment's fields and routes clicks on the
 * retweet, star and reply views to its handler methods. The constructor looks up each view by id
 * in the source view and keeps the three clickable views, so unbind can later detach their
 * listeners and null the fragment's fields.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class TweetDetailsFragment_ViewBinding implements Unbinder {
  private TweetDetailsFragment target;

  /**
   * These three views are held only so unbind can remove the click listeners set in the
   * constructor.
   */
  private View viewRetweet;

  private View viewStar;

  private View viewReply;

  public TweetDetailsFragment_ViewBinding(final TweetDetailsFragment target, View source) {
    this.target = target;

    View view;
    target.mTweetText = Utils.findRequiredViewAsType(source, R.id.tweet_text, "field 'mTweetText'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTime'", TextView.class);
    // The view is found untyped first so one instance can be cast into the field and also given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.retweet, "field 'mRetweet' and method 'onRetweetClick'");
    target.mRetweet = Utils.castView(view, R.id.retweet, "field 'mRetweet'", ImageView.class);
    viewRetweet = view;
    // The anonymous listener captures the constructor's final target parameter, not the field, so
    // it keeps pointing at the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetweetClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.star, "field 'mStar' and method 'onStarClick'");
    target.mStar = Utils.castView(view, R.id.star, "field 'mStar'", ImageView.class);
    viewStar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStarClick();
      }
    });
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocation'", TextView.class);
    target.mWebSite = Utils.findRequiredViewAsType(source, R.id.web_site, "field 'mWebSite'", TextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsername'", TextView.class);
    target.mSource = Utils.findRequiredViewAsType(source, R.id.source, "field 'mSource'", TextView.class);
    // Reply has no fragment field, so the view is not cast; only its listener is attached.
    view = Utils.findRequiredView(source, R.id.reply, "method 'onReplyClick'");
    viewReply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReplyClick();
      }
    });
  }

  @Override
  public void unbind() {
    TweetDetailsFragment target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTweetText = null;
    target.mTime = null;
    target.mRetweet = null;
    target.mStar = null;
    target.mLocation = null;
    target.mWebSite = null;
    target.mIcon = null;
    target.mUsername = null;
    target.mSource = null;

    viewRetweet.setOnClickListener(null);
    viewRetweet = null;
    viewStar.setOnClickListener(null);
    viewStar = null;
    viewReply.setOnClickListener(null);
    viewReply = null;
  }
}
