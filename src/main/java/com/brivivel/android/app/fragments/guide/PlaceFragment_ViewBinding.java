/*
 * Binds a PlaceFragment's name and address texts, map pin, bookmark image and floating action menu
 * with its two buttons from an inflated view, and also reads a color and a drawable from
 * resources. Unbind nulls the seven view fields and may run only once; the color and drawable
 * fields keep their values.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

public class PlaceFragment_ViewBinding implements Unbinder {
  private PlaceFragment target;

  public PlaceFragment_ViewBinding(PlaceFragment target, View source) {
    this.target = target;

    // Every lookup throws if the id is missing or the view is of another type; the quoted text
    // names the field in that error.
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.name_text_view, "field 'mNameTextView'", TextView.class);
    target.mAddressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'mAddressTextView'", TextView.class);
    target.mMapPin = Utils.findRequiredViewAsType(source, R.id.map_pin, "field 'mMapPin'", ImageView.class);
    target.bookmarksButton = Utils.findRequiredViewAsType(source, R.id.bookmark_button, "field 'bookmarksButton'", ImageView.class);
    target.mActionsFam = Utils.findRequiredViewAsType(source, R.id.menu_fab, "field 'mActionsFam'", FloatingActionMenu.class);
    target.mBookmarksButton = Utils.findRequiredViewAsType(source, R.id.menu_bookmarks, "field 'mBookmarksButton'", FloatingActionButton.class);
    target.mNavigationButton = Utils.findRequiredViewAsType(source, R.id.menu_navigate, "field 'mNavigationButton'", FloatingActionButton.class);
    // Resources are resolved through the inflated view's own context, so no separate Context has
    // to be passed in.
    Context context = source.getContext();
    target.mSecondaryColor = ContextCompat.getColor(context, R.color.dark_blue_sky);
    target.mDirection = ContextCompat.getDrawable(context, R.drawable.ic_directions_fl);
  }

  @Override
  public void unbind() {
    PlaceFragment target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameTextView = null;
    target.mAddressTextView = null;
    target.mMapPin = null;
    target.bookmarksButton = null;
    target.mActionsFam = null;
    target.mBookmarksButton = null;
    target.mNavigationButton = null;
  }
}
