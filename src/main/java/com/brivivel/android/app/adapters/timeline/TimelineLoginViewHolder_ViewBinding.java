/*
 * Connects the create-profile button to TimelineLoginViewHolder.onClick through a debouncing click
 * listener, and removes that link again on unbind.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class TimelineLoginViewHolder_ViewBinding implements Unbinder {
  private TimelineLoginViewHolder target;

  private View createProfileButtonView;

  public TimelineLoginViewHolder_ViewBinding(final TimelineLoginViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the inflated layout has no create_profile_button view.
    view = Utils.findRequiredView(source, R.id.create_profile_button, "method 'onClick'");
    createProfileButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimelineLoginViewHolder target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    createProfileButtonView.setOnClickListener(null);
    createProfileButtonView = null;
  }
}
