/*
 * Binds the sheet's toolbar and recycler view fields to views found in the source view at
 * construction, then clears them in unbind.
 */
package com.brivivel.android.app.fragments.event;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class EventFeatureBottomSheet_ViewBinding implements Unbinder {
  private EventFeatureBottomSheet target;

  public EventFeatureBottomSheet_ViewBinding(EventFeatureBottomSheet target, View source) {
    this.target = target;

    // Throws if the id is missing or has another type; the quoted text names the field in that
    // error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EventFeatureBottomSheet target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
