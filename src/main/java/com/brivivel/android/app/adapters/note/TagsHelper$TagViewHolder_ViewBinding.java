/*
 * Binds the text, rounded icon and track container of a TagsHelper.TagViewHolder from its item
 * view. On unbind it releases those references so the holder no longer points at the views.
 */
package com.brivivel.android.app.adapters.note;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class TagsHelper$TagViewHolder_ViewBinding implements Unbinder {
  private TagsHelper.TagViewHolder target;

  public TagsHelper$TagViewHolder_ViewBinding(TagsHelper.TagViewHolder target, View source) {
    this.target = target;

    // Each lookup checks the view's class as well as its presence, and throws if the id is missing
    // or the view is of another type.
    target.tagText = Utils.findRequiredViewAsType(source, R.id.tag_text, "field 'tagText'", TextView.class);
    target.tagIcon = Utils.findRequiredViewAsType(source, R.id.tag_icon, "field 'tagIcon'", RoundedImageView.class);
    target.tagTracksContainer = Utils.findRequiredViewAsType(source, R.id.tag_session_tracks_container, "field 'tagTracksContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TagsHelper.TagViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before its fields, so any later unbind hits the check above and throws.
    this.target = null;

    target.tagText = null;
    target.tagIcon = null;
    target.tagTracksContainer = null;
  }
}
