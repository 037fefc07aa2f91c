/*
 * Binds the name, date and icon views of one event card into its AppViewHolder, and unbind
 * releases them. Each binding serves one holder and unbinds once; a second unbind throws
 * IllegalStateException.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FavoritesNotesByEventFragment$AppCardDelegate$AppViewHolder_ViewBinding implements Unbinder {
  private FavoritesNotesByEventFragment.AppCardDelegate.AppViewHolder target;

  public FavoritesNotesByEventFragment$AppCardDelegate$AppViewHolder_ViewBinding(
      FavoritesNotesByEventFragment.AppCardDelegate.AppViewHolder target, View source) {
    this.target = target;

    // A row layout missing any of these three ids, or holding a view of another class, fails here
    // when bound.
    target.eventCardName = Utils.findRequiredViewAsType(source, R.id.event_card_name, "field 'eventCardName'", TextView.class);
    target.eventCardDate = Utils.findRequiredViewAsType(source, R.id.event_card_date, "field 'eventCardDate'", TextView.class);
    target.eventCardIcon = Utils.findRequiredViewAsType(source, R.id.event_card_icon, "field 'eventCardIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    FavoritesNotesByEventFragment.AppCardDelegate.AppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulled first so that a repeated unbind fails.
    this.target = null;

    target.eventCardName = null;
    target.eventCardDate = null;
    target.eventCardIcon = null;
  }
}
