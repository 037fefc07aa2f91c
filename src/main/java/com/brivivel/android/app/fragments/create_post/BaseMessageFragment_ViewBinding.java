/*
 * Binds BaseMessageFragment's views and avatar size from an inflated view with ButterKnife: the
 * constructor fills the target's fields, and unbind clears them. In unbind the view fields are set
 * back to null, while avatarSize, a pixel value read from the resources, stays as it is.
 */
package com.brivivel.android.app.fragments.create_post;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class BaseMessageFragment_ViewBinding implements Unbinder {
  private BaseMessageFragment target;

  public BaseMessageFragment_ViewBinding(BaseMessageFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing from source
    // or the view found has another type.
    target.messageAvatar = Utils.findRequiredViewAsType(source, R.id.message_avatar, "field 'messageAvatar'", ImageView.class);
    target.messageAuthor = Utils.findRequiredViewAsType(source, R.id.message_author, "field 'messageAuthor'", TextView.class);
    target.messageText = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'messageText'", EditText.class);
    target.messageImage = Utils.findRequiredViewAsType(source, R.id.message_image, "field 'messageImage'", ImageView.class);
    target.socialButtonsContainer = Utils.findRequiredView(source, R.id.social_buttons_container, "field 'socialButtonsContainer'");

    Context context = source.getContext();
    Resources res = context.getResources();
    target.avatarSize = res.getDimensionPixelSize(R.dimen.timeline_header_avatar_size);
  }

  @Override
  public void unbind() {
    BaseMessageFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageAvatar = null;
    target.messageAuthor = null;
    target.messageText = null;
    target.messageImage = null;
    target.socialButtonsContainer = null;
  }
}
