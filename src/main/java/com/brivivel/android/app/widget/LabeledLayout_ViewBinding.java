/*
 * Binds the single label TextView of a LabeledLayout to labelText and fails at construction if
 * R.id.label is missing, then clears it on unbind.
 */
package com.brivivel.android.app.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

/** @noinspection ALL*/
public class LabeledLayout_ViewBinding implements Unbinder {
  private LabeledLayout target;

  public LabeledLayout_ViewBinding(LabeledLayout target) {
    // The layout is both target and source, so the label is found among its own children.
    this(target, target);
  }

  public LabeledLayout_ViewBinding(LabeledLayout target, View source) {
    this.target = target;

    target.labelText = Utils.findRequiredViewAsType(source, R.id.label, "field 'labelText'", TextView.class);
  }

  @Override
  public void unbind() {
    LabeledLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelText = null;
  }
}
