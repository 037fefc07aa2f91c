/*
 * Fills QuickPollButton's three view fields by id from a source view and clears them again on
 * unbind. The one-argument constructor uses the button itself as the source. Unbind works only
 * once: a second call finds target null and throws IllegalStateException.
 */
package com.brivivel.android.app.widget;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class QuickPollButton_ViewBinding implements Unbinder {
  private QuickPollButton target;

  public QuickPollButton_ViewBinding(QuickPollButton target) {
    this(target, target);
  }

  public QuickPollButton_ViewBinding(QuickPollButton target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field if the id is missing or its view has
    // another type.
    target.mainTextView = Utils.findRequiredViewAsType(source, R.id.poll_text, "field 'mainTextView'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.poll_radio_button, "field 'checkBox'", RadioButton.class);
    target.mQuestionLayout = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'mQuestionLayout'", CheckableLinearLayout.class);
  }

  @Override
  public void unbind() {
    QuickPollButton target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTextView = null;
    target.checkBox = null;
    target.mQuestionLayout = null;
  }
}
