/*
 * Attaches a SpeakerViewHolder's five view fields to views found by id under a source view, reads
 * the avatar size from resources, and detaches them again in unbind. The lookups and the dimension
 * read all happen in the constructor. unbind clears the view fields and the holder reference, so a
 * second call throws.
 */
package com.brivivel.android.app.adapters.events.card.features;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpeakerViewHolder_ViewBinding implements Unbinder {
  private SpeakerViewHolder target;

  public SpeakerViewHolder_ViewBinding(SpeakerViewHolder target, View source) {
    this.target = target;

    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.positionView = Utils.findRequiredViewAsType(source, R.id.position, "field 'positionView'", TextView.class);
    target.companyView = Utils.findRequiredViewAsType(source, R.id.company, "field 'companyView'", TextView.class);
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photoImageView'", RoundedImageView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookmarksButton'", ImageView.class);
    // The dimension is read through the source view's context, so it follows that context's
    // resources. getDimensionPixelSize turns it into whole pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.dAvatarSize = res.getDimensionPixelSize(R.dimen.margin_large);
  }

  @Override
  public void unbind() {
    SpeakerViewHolder target = this.target;
    // This guards against clearing twice; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // dAvatarSize is an int and keeps its value; only the view references are cleared.
    target.nameView = null;
    target.positionView = null;
    target.companyView = null;
    target.photoImageView = null;
    target.bookmarksButton = null;
  }
}
