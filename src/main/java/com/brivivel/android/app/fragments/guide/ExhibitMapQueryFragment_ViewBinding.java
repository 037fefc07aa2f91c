/*
 * Extends the base query binding so it also binds mFrameLayout to R.id.exhibit_map_layout. unbind
 * clears this class's field and then lets the superclass clear its own fields.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseQueryFragment_ViewBinding;

public class ExhibitMapQueryFragment_ViewBinding extends BaseQueryFragment_ViewBinding {
  private ExhibitMapQueryFragment target;

  public ExhibitMapQueryFragment_ViewBinding(ExhibitMapQueryFragment target, View source) {
    // The superclass binds the BaseQueryFragment fields before this class adds its own field.
    super(target, source);
    this.target = target;

    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.exhibit_map_layout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ExhibitMapQueryFragment target = this.target;
    // A second unbind fails here, before super.unbind is reached again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFrameLayout = null;

    super.unbind();
  }
}
