/*
 * Binds an AttachedPostViewHolder to its layout by letting the parent bind the shared fields, then
 * looking up the message text view and reading one pixel size. unbind nulls that view reference
 * before delegating to the parent.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class AttachedPostViewHolder_ViewBinding extends TimeLineHeaderViewHolder_ViewBinding {
  private AttachedPostViewHolder target;

  public AttachedPostViewHolder_ViewBinding(AttachedPostViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.message = Utils.findRequiredViewAsType(source, R.id.message_text_view, "field 'message'", TextView.class);

    Resources resources = source.getContext().getResources();
    // Only the small text size is read here, converted to whole pixels, and it stays set after
    // unbind.
    target.positionAndCompanyTextSize = resources.getDimensionPixelSize(R.dimen.text_small);
  }

  @Override
  public void unbind() {
    AttachedPostViewHolder target = this.target;
    // A repeated unbind throws here, so the parent is never cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.message = null;

    super.unbind();
  }
}
