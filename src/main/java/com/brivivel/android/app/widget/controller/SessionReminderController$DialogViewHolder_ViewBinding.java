/*
 * Generated binding that fills the dialog holder's views from an inflated layout and clears them
 * again. The constructor looks up one text view and four buttons as required views, and unbind()
 * drops every reference so the holder stops holding the layout.
 */
package com.brivivel.android.app.widget.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class SessionReminderController$DialogViewHolder_ViewBinding implements Unbinder {
  private SessionReminderController.DialogViewHolder target;

  public SessionReminderController$DialogViewHolder_ViewBinding(SessionReminderController.DialogViewHolder target, View source) {
    this.target = target;

    target.neutralBtn = Utils.findRequiredViewAsType(source, R.id.reminder_no_text, "field 'neutralBtn'", TextView.class);
    // List order is 10, 30, 60, then no-reminder; the controller's click handler picks the minutes
    // by index into this list, so the order must match its options array.
    target.buttons = Utils.listOf(
        Utils.findRequiredView(source, R.id.reminder_10, "field 'buttons'"), 
        Utils.findRequiredView(source, R.id.reminder_30, "field 'buttons'"), 
        Utils.findRequiredView(source, R.id.reminder_60, "field 'buttons'"), 
        Utils.findRequiredView(source, R.id.reminder_no, "field 'buttons'"));
  }

  @Override
  public void unbind() {
    SessionReminderController.DialogViewHolder target = this.target;
    // A second unbind() call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.neutralBtn = null;
    target.buttons = null;
  }
}
