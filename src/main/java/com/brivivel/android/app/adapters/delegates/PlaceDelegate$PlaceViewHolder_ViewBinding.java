/*
 * Connects a PlaceDelegate.PlaceViewHolder to the views of its item layout. The constructor looks
 * up four views by id and stores them in the holder's fields, and unbind() sets those fields back
 * to null.
 */
package com.brivivel.android.app.adapters.delegates;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class PlaceDelegate$PlaceViewHolder_ViewBinding implements Unbinder {
  private PlaceDelegate.PlaceViewHolder target;

  public PlaceDelegate$PlaceViewHolder_ViewBinding(PlaceDelegate.PlaceViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the layout must contain all four ids.
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'nameTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
    target.mapPin = Utils.findRequiredViewAsType(source, R.id.map_pin, "field 'mapPin'", ImageView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookmarksButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlaceDelegate.PlaceViewHolder target = this.target;
    // A second unbind() fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameTextView = null;
    target.addressTextView = null;
    target.mapPin = null;
    target.bookmarksButton = null;
  }
}
