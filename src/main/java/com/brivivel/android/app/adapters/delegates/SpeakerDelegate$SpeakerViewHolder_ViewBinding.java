/*
 * Binds a SpeakerDelegate.SpeakerViewHolder to its item layout. The constructor looks up five
 * required views by id and also reads one dimension resource, and unbind() clears the view fields.
 * A second unbind() call throws because the first call clears the target.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpeakerDelegate$SpeakerViewHolder_ViewBinding implements Unbinder {
  private SpeakerDelegate.SpeakerViewHolder target;

  public SpeakerDelegate$SpeakerViewHolder_ViewBinding(SpeakerDelegate.SpeakerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not of the given type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.position = Utils.findRequiredViewAsType(source, R.id.position, "field 'position'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photoImageView'", RoundedImageView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookmarksButton'", ImageView.class);
    // dAvatarSize is the pixel size of R.dimen.margin_large, resolved through source's context.
    // Because it is an int, unbind() does not reset it.
    target.dAvatarSize = source.getContext().getResources().getDimensionPixelSize(R.dimen.margin_large);
  }

  @Override
  public void unbind() {
    SpeakerDelegate.SpeakerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.position = null;
    target.company = null;
    target.photoImageView = null;
    target.bookmarksButton = null;
  }
}
