/*
 * Binds the exhibitor row's name, booth, photo and bookmark views from the item layout to
 * ExhibitorViewHolder fields; unbind nulls them and can run only once.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExhibitorDelegate$ExhibitorViewHolder_ViewBinding implements Unbinder {
  private ExhibitorDelegate.ExhibitorViewHolder target;

  public ExhibitorDelegate$ExhibitorViewHolder_ViewBinding(
      ExhibitorDelegate.ExhibitorViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.booth = Utils.findRequiredViewAsType(source, R.id.booth, "field 'booth'", TextView.class);
    // The photo view must be a RoundedImageView from the makeramen library, or the lookup fails
    // with an error naming photoImageView.
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photoImageView'", RoundedImageView.class);
    target.bookmarkButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookmarkButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    ExhibitorDelegate.ExhibitorViewHolder target = this.target;
    // Nulling target before the fields means any later unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.booth = null;
    target.photoImageView = null;
    target.bookmarkButton = null;
  }
}
