/*
 * Fills a ReplyViewHolder's row views and avatar pixel size from an inflated row; unbind nulls
 * those view fields once.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class RepliesAdapter$ReplyViewHolder_ViewBinding implements Unbinder {
  private RepliesAdapter.ReplyViewHolder target;

  public RepliesAdapter$ReplyViewHolder_ViewBinding(RepliesAdapter.ReplyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails when the view is missing or has another type, and the error names the
    // field.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.author = Utils.findRequiredViewAsType(source, R.id.author, "field 'author'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.post_time_text_view, "field 'time'", TextView.class);
    target.replyLayout = Utils.findRequiredView(source, R.id.reply_layout, "field 'replyLayout'");
    target.divider = Utils.findRequiredView(source, R.id.comment_divider, "field 'divider'");
    // The avatar size is read once in pixels; unbind leaves this primitive field as it is.
    target.dSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.comment_avatar_size);
  }

  @Override
  public void unbind() {
    RepliesAdapter.ReplyViewHolder target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.message = null;
    target.author = null;
    target.time = null;
    target.replyLayout = null;
    target.divider = null;
  }
}
