/*
 * Binds ScheduleFiltersFragment's RecyclerView with Butter Knife, on top of the base filter
 * bindings, and clears it again on unbind.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ScheduleFiltersFragment_ViewBinding extends BaseFilterFragment_ViewBinding {
  private ScheduleFiltersFragment target;

  public ScheduleFiltersFragment_ViewBinding(ScheduleFiltersFragment target, View source) {
    super(target, source);
    this.target = target;

    // Throws if the layout lacks R.id.recycler_view or it is not a RecyclerView; the message names
    // the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScheduleFiltersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw; this field is cleared before the
    // superclass clears its own.
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
