/*
 * Connects AccessCodeFragment to its layout through ButterKnife. The constructor finds the
 * progress layout, the access code field and the help view in source and assigns them to the
 * fragment. It then attaches debounced click listeners to the help and submit views, and those
 * listeners forward to the fragment's handlers. unbind undoes all of this and may be called only
 * once.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

public class AccessCodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, so null here means the bindings were already cleared.
   */
  private AccessCodeFragment target;

  private View needHelpView;

  /**
   * The submit view is kept only here, because the fragment has no field for it and unbind needs
   * it to remove its listener.
   */
  private View submitButtonView;

  public AccessCodeFragment_ViewBinding(final AccessCodeFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the quoted field when source has no view
    // with that id or the view has the wrong type.
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'mProgressLayout'", ProgressLayout.class);
    target.mAccessCode = Utils.findRequiredViewAsType(source, R.id.access_code, "field 'mAccessCode'", FloatLabelEditText.class);
    view = Utils.findRequiredView(source, R.id.need_help, "field 'needHelpIV' and method 'onNeedHelpClick'");
    target.needHelpIV = view;
    needHelpView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a double tap
    // reaches onNeedHelpClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeedHelpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onSubmitClick'");
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The field is cleared before anything else, so a second unbind throws instead of clearing
    // twice.
    AccessCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressLayout = null;
    target.mAccessCode = null;
    target.needHelpIV = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the fragment.
    needHelpView.setOnClickListener(null);
    needHelpView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
