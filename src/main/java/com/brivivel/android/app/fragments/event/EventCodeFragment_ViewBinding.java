/*
 * Connects an EventCodeFragment to its layout: the code field, the caption and the action button.
 * A button click runs onActionClick, which trims the code and then either shows an error for empty
 * text or passes the code to onCodeSubmitted. unbind reverses this and may run once.
 */
package com.brivivel.android.app.fragments.event;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;

public class EventCodeFragment_ViewBinding implements Unbinder {
  private EventCodeFragment target;

  private View eventCodeActionButtonView;

  public EventCodeFragment_ViewBinding(final EventCodeFragment target, View source) {
    this.target = target;

    View view;
    target.eventCodeText = Utils.findRequiredViewAsType(source, R.id.event_code_text, "field 'eventCodeText'", FloatLabelEditText.class);
    target.eventCodeCaption = Utils.findRequiredViewAsType(source, R.id.event_code_caption, "field 'eventCodeCaption'", TextView.class);
    view = Utils.findRequiredView(source, R.id.event_code_action_button, "field 'eventCodeActionButton' and method 'onActionClick'");
    target.eventCodeActionButton = Utils.castView(view, R.id.event_code_action_button, "field 'eventCodeActionButton'", BrivivelButton.class);
    eventCodeActionButtonView = view;
    // The keyboard's done action calls onActionClick directly, so only button clicks go through
    // this debounce.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onActionClick();
      }
    });
  }

  @Override
  public void unbind() {
    EventCodeFragment target = this.target;
    // Nulling the target first makes any later unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCodeText = null;
    target.eventCodeCaption = null;
    target.eventCodeActionButton = null;

    // Detaching the listener stops the button from holding a reference to the fragment after
    // unbind.
    eventCodeActionButtonView.setOnClickListener(null);
    eventCodeActionButtonView = null;
  }
}
