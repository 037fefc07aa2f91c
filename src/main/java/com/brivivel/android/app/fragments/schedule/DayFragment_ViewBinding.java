/*
 * Binds four views from an inflated layout onto a DayFragment's fields and clears them again. The
 * constructor looks each view up by id in source, casting the recycler view and the sticky header
 * to their concrete types, and unbind nulls every field along with the stored target.
 */
package com.brivivel.android.app.fragments.schedule;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

public class DayFragment_ViewBinding implements Unbinder {
  private DayFragment target;

  public DayFragment_ViewBinding(DayFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes ButterKnife throw here, with the quoted field
    // name in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", ObservableRecyclerView.class);
    target.mNoContent = Utils.findRequiredView(source, R.id.no_content, "field 'mNoContent'");
    target.mNoContentContainer = Utils.findRequiredView(source, R.id.no_content_container, "field 'mNoContentContainer'");
    target.mStickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);
  }

  @Override
  public void unbind() {
    DayFragment target = this.target;
    // Because target is cleared first, a second unbind call fails at once instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mNoContent = null;
    target.mNoContentContainer = null;
    target.mStickyHeaderLayout = null;
  }
}
