/*
 * Fills the toolbar, title and scrolling list fields of an AttendeeProfileTitleAnimatorImpl from
 * one source view, then releases them on unbind. All three lookups happen in the constructor, so
 * the target's fields are set before the binding object is returned.
 */
package com.brivivel.android.app.widget.behavior.animators;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

public class AttendeeProfileTitleAnimatorImpl_ViewBinding implements Unbinder {
  private AttendeeProfileTitleAnimatorImpl target;

  public AttendeeProfileTitleAnimatorImpl_ViewBinding(AttendeeProfileTitleAnimatorImpl target,
      View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", CustomToolbarTitle.class);
    // The view at recycler_view must be an ObservableRecyclerView; a plain RecyclerView there
    // fails the type check and throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", ObservableRecyclerView.class);
  }

  @Override
  public void unbind() {
    AttendeeProfileTitleAnimatorImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.recyclerView = null;
  }
}
