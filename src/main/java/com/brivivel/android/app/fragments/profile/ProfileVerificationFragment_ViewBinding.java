/*
 * Connects ProfileVerificationFragment's progress layout and message fields to their views, and
 * routes continue_action clicks to onCheckClick. The base class's bindings are set up before these
 * and released after them, and unbind undoes everything in reverse.
 */
package com.brivivel.android.app.fragments.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_ViewBinding;
import com.brivivel.android.app.widget.ProgressLayout;

public class ProfileVerificationFragment_ViewBinding extends BaseLoginFragment_ViewBinding {
  private ProfileVerificationFragment target;

  private View view2131296459;

  public ProfileVerificationFragment_ViewBinding(final ProfileVerificationFragment target,
      View source) {
    // The base binding runs first, so the inherited fields are set before this class's own.
    super(target, source);

    this.target = target;

    View view;
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", ProgressLayout.class);
    target.messageTV = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_action, "method 'onCheckClick'");
    // The clicked view is kept so unbind can detach its listener.
    view2131296459 = view;
    // The debouncing listener drops rapid repeated taps, so onCheckClick is not started twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0) {
        target.onCheckClick();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileVerificationFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressLayout = null;
    target.messageTV = null;

    // Removing the listener releases the listener's hold on the fragment.
    view2131296459.setOnClickListener(null);
    view2131296459 = null;

    super.unbind();
  }
}
