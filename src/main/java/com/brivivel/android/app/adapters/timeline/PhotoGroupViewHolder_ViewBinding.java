/*
 * Looks up the photo grid of a PhotoGroupViewHolder on top of the header views that the superclass
 * binding fills. unbind clears the grid, then lets the superclass clear its fields, and throws if
 * it has already run.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class PhotoGroupViewHolder_ViewBinding extends TimeLineHeaderViewHolder_ViewBinding {
  private PhotoGroupViewHolder target;

  public PhotoGroupViewHolder_ViewBinding(PhotoGroupViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.photosGrid = Utils.findRequiredViewAsType(source, R.id.photos_grid, "field 'photosGrid'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PhotoGroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photosGrid = null;

    super.unbind();
  }
}
