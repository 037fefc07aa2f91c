/*
 * Binds the grid view of a dashboard page and sends its item clicks to featureClick. unbind clears
 * the field and the listener.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.AdapterView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.GuideDashboardGridView;

public class GuideDashboardGridFragment_ViewBinding implements Unbinder {
  private GuideDashboardGridFragment target;

  private View gridView;

  public GuideDashboardGridFragment_ViewBinding(final GuideDashboardGridFragment target,
      View source) {
    this.target = target;

    View view;
    // Fetched once as a plain View, so it can be both cast into the field and given the item
    // listener.
    view = Utils.findRequiredView(source, R.id.grid, "field 'mGridView' and method 'featureClick'");
    target.mGridView = Utils.castView(view, R.id.grid, "field 'mGridView'", GuideDashboardGridView.class);
    gridView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // p2 is the tapped item's position in the adapter; the row id p3 is ignored.
        target.featureClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    GuideDashboardGridFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws before anything is cleared.
    this.target = null;

    target.mGridView = null;

    ((AdapterView<?>) gridView).setOnItemClickListener(null);
    // The listener is removed first, so the view no longer refers to the fragment through the
    // anonymous class.
    gridView = null;
  }
}
