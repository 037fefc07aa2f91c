/*
 * Connects a sponsor row's view holder to its layout. The constructor finds the photo, sponsor
 * name, level and bookmark views inside the given source view and stores them on the holder.
 * unbind then drops those references, and it may run only once per binding.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SponsorDelegate$SponsorsViewHolder_ViewBinding implements Unbinder {
  private SponsorDelegate.SponsorsViewHolder target;

  public SponsorDelegate$SponsorsViewHolder_ViewBinding(SponsorDelegate.SponsorsViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not of
    // the requested class, so a layout change that breaks this fails as soon as a row is bound.
    target.photoImageView = Utils.findRequiredViewAsType(source, R.id.photo_image_view, "field 'photoImageView'", RoundedImageView.class);
    target.sponsorTextView = Utils.findRequiredViewAsType(source, R.id.sponsor, "field 'sponsorTextView'", TextView.class);
    target.levelTextView = Utils.findRequiredViewAsType(source, R.id.level, "field 'levelTextView'", TextView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookmarksButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    SponsorDelegate.SponsorsViewHolder target = this.target;
    // A second unbind reaches this check because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoImageView = null;
    target.sponsorTextView = null;
    target.levelTextView = null;
    target.bookmarksButton = null;
  }
}
