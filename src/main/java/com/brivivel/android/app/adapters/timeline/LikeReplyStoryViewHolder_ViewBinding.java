/*
 * Fills the view fields of a LikeReplyStoryViewHolder from its item view and reads avatarSize from
 * the dimension resource. Each required lookup fails with an error that names the field when the
 * id is absent or the view has another type. unbind nulls the view fields and throws if it has
 * already run.
 */
package com.brivivel.android.app.adapters.timeline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LikeReplyStoryViewHolder_ViewBinding implements Unbinder {
  private LikeReplyStoryViewHolder target;

  public LikeReplyStoryViewHolder_ViewBinding(LikeReplyStoryViewHolder target, View source) {
    this.target = target;

    target.storyHeader = Utils.findRequiredView(source, R.id.story_header, "field 'storyHeader'");
    target.actorIcon = Utils.findRequiredViewAsType(source, R.id.story_actor_icon, "field 'actorIcon'", RoundedImageView.class);
    target.actionIcon = Utils.findRequiredViewAsType(source, R.id.story_action_icon, "field 'actionIcon'", ImageView.class);
    target.actorName = Utils.findRequiredViewAsType(source, R.id.story_actor_name, "field 'actorName'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.story_time_text_view, "field 'time'", TextView.class);
    target.replyText = Utils.findRequiredViewAsType(source, R.id.story_reply_text, "field 'replyText'", TextView.class);
    target.attachedContainer = Utils.findRequiredViewAsType(source, R.id.attached_content_container, "field 'attachedContainer'", ViewGroup.class);
    // getDimensionPixelSize turns the dimension into whole pixels. It is a plain int, not a view,
    // so unbind leaves it as it is.
    target.avatarSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.timeline_header_avatar_size);
  }

  @Override
  public void unbind() {
    LikeReplyStoryViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storyHeader = null;
    target.actorIcon = null;
    target.actionIcon = null;
    target.actorName = null;
    target.time = null;
    target.replyText = null;
    target.attachedContainer = null;
  }
}
