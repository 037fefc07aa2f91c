/*
 * Binds the help email view and the help text view of a HelpEmailFragment, and sends clicks on the
 * email view to the fragment's emailSupport method. The clicked view is also kept in its own
 * field, so unbind can detach the listener after the fragment's fields are nulled.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class HelpEmailFragment_ViewBinding implements Unbinder {
  private HelpEmailFragment target;

  private View helpEmailView;

  public HelpEmailFragment_ViewBinding(final HelpEmailFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.help_email, "field 'mHelpEmailBtn' and method 'emailSupport'");
    target.mHelpEmailBtn = view;
    helpEmailView = view;
    // target is final so the anonymous listener can capture it. doClick forwards each accepted
    // click to emailSupport.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.emailSupport();
      }
    });
    target.mHelpTextView = Utils.findRequiredViewAsType(source, R.id.help_text, "field 'mHelpTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpEmailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHelpEmailBtn = null;
    target.mHelpTextView = null;

    helpEmailView.setOnClickListener(null);
    helpEmailView = null;
  }
}
