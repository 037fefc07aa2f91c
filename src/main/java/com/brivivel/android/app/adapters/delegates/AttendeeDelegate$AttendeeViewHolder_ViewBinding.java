/*
 * Looks up the attendee row's views in the item layout and assigns them to the AttendeeViewHolder
 * fields, and reads one pixel size from a dimension resource; unbind nulls the view fields and may
 * run only once.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class AttendeeDelegate$AttendeeViewHolder_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then uses the null to detect that the bindings were already cleared.
   */
  private AttendeeDelegate.AttendeeViewHolder target;

  public AttendeeDelegate$AttendeeViewHolder_ViewBinding(AttendeeDelegate.AttendeeViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not of the given class;
    // the quoted string names the field in that error.
    target.photo = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photo'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmark_btn, "field 'bookmarksButton'", ImageView.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the margin_large dimension to whole pixels for the holder's
    // dSize field.
    target.dSize = res.getDimensionPixelSize(R.dimen.margin_large);
  }

  @Override
  public void unbind() {
    AttendeeDelegate.AttendeeViewHolder target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo = null;
    target.name = null;
    target.position = null;
    target.company = null;
    // dSize is not reset, since it holds a number and not a view.
    target.bookmarksButton = null;
  }
}
