/*
 * Looks up the two icons and the text view of an InformLayout by id and assigns them to its
 * fields. Each is required, so construction fails if any is missing. Unbind nulls these fields and
 * drops the target, so it can run only once.
 */
package com.brivivel.android.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

/** @noinspection ALL*/
public class InformLayout_ViewBinding implements Unbinder {
  private InformLayout target;

  public InformLayout_ViewBinding(InformLayout target) {
    this(target, target);
  }

  public InformLayout_ViewBinding(InformLayout target, View source) {
    this.target = target;

    target.leftIcon = Utils.findRequiredViewAsType(source, R.id.left_icon, "field 'leftIcon'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.right_icon, "field 'rightIcon'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.inform_text, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    InformLayout target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftIcon = null;
    target.rightIcon = null;
    target.textView = null;
  }
}
