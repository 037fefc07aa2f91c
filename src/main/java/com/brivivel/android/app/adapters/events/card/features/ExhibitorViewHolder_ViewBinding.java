/*
 * Attaches an ExhibitorViewHolder's four view fields to views found by id under a source view, and
 * detaches them again. The constructor does every lookup at once. unbind nulls the fields and
 * drops the holder reference, so it can run only once per binding.
 */
package com.brivivel.android.app.adapters.events.card.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExhibitorViewHolder_ViewBinding implements Unbinder {
  private ExhibitorViewHolder target;

  public ExhibitorViewHolder_ViewBinding(ExhibitorViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. A
    // layout missing any of these four ids therefore cannot be bound.
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photoImageView'", RoundedImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameView'", TextView.class);
    target.boothView = Utils.findRequiredViewAsType(source, R.id.booth, "field 'boothView'", TextView.class);
    target.bookmarkButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookmarkButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExhibitorViewHolder target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;
    target.nameView = null;
    target.boothView = null;
    target.bookmarkButton = null;
  }
}
