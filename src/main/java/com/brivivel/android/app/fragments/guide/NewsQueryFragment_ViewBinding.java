/*
 * Binds the news query screen's empty-state text and forwards item clicks on its list to the
 * fragment's onItemClick, on top of the base query binding. The list view is kept in a field so
 * that unbind can detach the listener before the parent unbinds.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseQueryFragment_ViewBinding;

public class NewsQueryFragment_ViewBinding extends BaseQueryFragment_ViewBinding {
  private NewsQueryFragment target;

  private View listView;

  public NewsQueryFragment_ViewBinding(final NewsQueryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.list, "method 'onItemClick'");
    // Kept so unbind can remove the listener, which captures the fragment and would otherwise keep
    // it reachable through the view.
    listView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind() {
    NewsQueryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyTextView = null;

    ((AdapterView<?>) listView).setOnItemClickListener(null);
    listView = null;

    super.unbind();
  }
}
