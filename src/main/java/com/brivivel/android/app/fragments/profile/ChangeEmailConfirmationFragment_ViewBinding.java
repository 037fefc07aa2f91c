/*
 * Connects ChangeEmailConfirmationFragment to its inflated view. The constructor looks up the four
 * required views, assigns them to the fragment's fields, and wires the back-to-settings button to
 * onBackToSettings through a debouncing listener. unbind reverses all of this.
 */
package com.brivivel.android.app.fragments.profile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ChangeEmailConfirmationFragment_ViewBinding implements Unbinder {
  private ChangeEmailConfirmationFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same button.
   */
  private View view2131296384;

  public ChangeEmailConfirmationFragment_ViewBinding(
      final ChangeEmailConfirmationFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.messageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.icon, "field 'imageView'", ImageView.class);
    // The description names the method in the error thrown if the button is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.button_back_to_settings, "method 'onBackToSettings'");
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToSettings();
      }
    });
  }

  @Override
  public void unbind() {
    ChangeEmailConfirmationFragment target = this.target;
    // A second unbind call fails here, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleTextView = null;
    target.messageTextView = null;
    target.imageView = null;

    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
