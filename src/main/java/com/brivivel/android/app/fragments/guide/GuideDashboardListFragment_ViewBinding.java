/*
 * Wires the guide dashboard fragment's header view and list view from an inflated view hierarchy,
 * and forwards taps on list rows to featureClick with the tapped position. The list view is also
 * kept in a field so that unbind can remove its click listener. unbind clears the fragment's view
 * fields, and it may run only once per binding.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.header.HeaderView;

public class GuideDashboardListFragment_ViewBinding implements Unbinder {
  private GuideDashboardListFragment target;

  /**
   * Keeps the list view after binding so unbind can still reach it to clear the click listener
   * once the fragment's fields are nulled.
   */
  private View view2131296654;

  public GuideDashboardListFragment_ViewBinding(final GuideDashboardListFragment target,
      View source) {
    this.target = target;

    View view;
    target.mHeaderView = Utils.findRequiredViewAsType(source, R.id.header_view, "field 'mHeaderView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.list, "field 'mListView' and method 'featureClick'");
    target.mListView = Utils.castView(view, R.id.list, "field 'mListView'", ListView.class);
    view2131296654 = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is passed on; the clicked view and row id are ignored.
        target.featureClick(p2);
      }
    });
  }

  @Override
  public void unbind() {
    GuideDashboardListFragment target = this.target;
    // target is nulled just below, so a second unbind call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderView = null;
    target.mListView = null;

    ((AdapterView<?>) view2131296654).setOnItemClickListener(null);
    view2131296654 = null;
  }
}
