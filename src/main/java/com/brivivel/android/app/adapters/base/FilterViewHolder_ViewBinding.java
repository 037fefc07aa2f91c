/*
 * ButterKnife binding for FilterViewHolder. The constructor finds filter_name in the source view
 * and assigns it to the holder, and unbind clears that field.
 */
package com.brivivel.android.app.adapters.base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FilterViewHolder_ViewBinding implements Unbinder {
  private FilterViewHolder target;

  public FilterViewHolder_ViewBinding(FilterViewHolder target, View source) {
    this.target = target;

    // Throws if filter_name is missing from source or is not a TextView.
    target.filterName = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'filterName'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterViewHolder target = this.target;
    // A second unbind throws, because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterName = null;
  }
}
