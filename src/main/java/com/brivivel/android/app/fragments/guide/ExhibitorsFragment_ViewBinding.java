/*
 * Binds the exhibitors screen's recycler view and fast-scroll view from the inflated layout into
 * the fragment's fields, and clears them again on unbind. The parent binding handles its own
 * views: it is built before this class's fields are set and unbound after they are cleared.
 */
package com.brivivel.android.app.fragments.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.AbstractFeatureFragment_ViewBinding;
import com.futuremind.recyclerviewfastscroll.FastScroller;

public class ExhibitorsFragment_ViewBinding extends AbstractFeatureFragment_ViewBinding {
  private ExhibitorsFragment target;

  public ExhibitorsFragment_ViewBinding(ExhibitorsFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.fastScroller = Utils.findRequiredViewAsType(source, R.id.fastscroll, "field 'fastScroller'", FastScroller.class);
  }

  @Override
  public void unbind() {
    ExhibitorsFragment target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.fastScroller = null;

    super.unbind();
  }
}
