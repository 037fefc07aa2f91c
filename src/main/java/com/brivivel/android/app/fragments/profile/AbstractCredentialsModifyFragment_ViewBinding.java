/*
 * Binds an AbstractCredentialsModifyFragment's toolbar, form, progress wheel, three float-label
 * text fields and submit button to views found under a source view, and routes submit clicks to
 * onSubmitClick. The constructor does every lookup and the click wiring at once. unbind reverses
 * this by nulling each bound field and detaching the listener, and it may run only once per
 * binding.
 */
package com.brivivel.android.app.fragments.profile;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class AbstractCredentialsModifyFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields; it is set to null on the first unbind, which
   * marks the binding as cleared.
   */
  private AbstractCredentialsModifyFragment target;

  /**
   * Holds the submit button view so unbind can remove its click listener after the fragment's own
   * field is nulled.
   */
  private View view2131296391;

  public AbstractCredentialsModifyFragment_ViewBinding(
      final AbstractCredentialsModifyFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source, and the AsType form also
    // checks the view's class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.formView = Utils.findRequiredView(source, R.id.credentials_form, "field 'formView'");
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressView'", MaterialProgressView.class);
    target.firstEditText = Utils.findRequiredViewAsType(source, R.id.first_field, "field 'firstEditText'", FloatLabelEditText.class);
    target.secondEditText = Utils.findRequiredViewAsType(source, R.id.second_field, "field 'secondEditText'", FloatLabelEditText.class);
    target.thirdEditText = Utils.findRequiredViewAsType(source, R.id.third_field, "field 'thirdEditText'", FloatLabelEditText.class);
    view = Utils.findRequiredView(source, R.id.button_submit, "field 'submitButton' and method 'onSubmitClick'");
    target.submitButton = Utils.castView(view, R.id.button_submit, "field 'submitButton'", BrivivelButton.class);
    view2131296391 = view;
    // The debouncing listener keeps a burst of rapid taps from calling onSubmitClick repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    AbstractCredentialsModifyFragment target = this.target;
    // A second unbind call ends here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.formView = null;
    target.progressView = null;
    target.firstEditText = null;
    target.secondEditText = null;
    target.thirdEditText = null;
    target.submitButton = null;

    // Clearing the listener drops the anonymous class's hold on target.
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
  }
}
