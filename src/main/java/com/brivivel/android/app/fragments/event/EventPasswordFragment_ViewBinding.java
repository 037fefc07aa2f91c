/*
 * Binds the caption TextView of an EventPasswordFragment from the root view, after the parent
 * binding has bound the shared code-entry views. unbind clears it again.
 */
package com.brivivel.android.app.fragments.event;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class EventPasswordFragment_ViewBinding extends EventCodeFragment_ViewBinding {
  private EventPasswordFragment target;

  public EventPasswordFragment_ViewBinding(EventPasswordFragment target, View source) {
    super(target, source);
    this.target = target;

    // This throws if the view is missing from the layout or is not a TextView.
    target.eventCodeCaption = Utils.findRequiredViewAsType(source, R.id.event_code_caption, "field 'eventCodeCaption'", TextView.class);
  }

  @Override
  public void unbind() {
    EventPasswordFragment target = this.target;
    // A second unbind throws. This class's field is cleared before the parent clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventCodeCaption = null;

    super.unbind();
  }
}
