/*
 * Connects ResetPasswordStep2Fragment's message field to its view and routes continue_action
 * clicks to onContinueClick. With no base binding, unbind itself clears the field and the click
 * listener.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ResetPasswordStep2Fragment_ViewBinding implements Unbinder {
  private ResetPasswordStep2Fragment target;

  private View view2131296459;

  public ResetPasswordStep2Fragment_ViewBinding(final ResetPasswordStep2Fragment target,
      View source) {
    this.target = target;

    View view;
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_action, "method 'onContinueClick'");
    // The clicked view is kept so unbind can detach its listener later.
    view2131296459 = view;
    // Debouncing drops rapid repeated taps, so onContinueClick is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onContinueClick();
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordStep2Fragment target = this.target;
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTV = null;

    // Detaching the listener drops the listener's hold on the fragment.
    view2131296459.setOnClickListener(null);
    view2131296459 = null;
  }
}
