/*
 * Looks up the likes and comments counter of a ContentViewHolder on top of the header views that
 * the superclass binding fills. unbind clears that field, then lets the superclass clear its own
 * fields.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ContentViewHolder_ViewBinding extends TimeLineHeaderViewHolder_ViewBinding {
  private ContentViewHolder target;

  public ContentViewHolder_ViewBinding(ContentViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.likesCommentsCount = Utils.findRequiredViewAsType(source, R.id.likes_comments_count, "field 'likesCommentsCount'", TextView.class);
  }

  @Override
  public void unbind() {
    ContentViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.likesCommentsCount = null;

    super.unbind();
  }
}
