/*
 * Connects a FilterPanelController to its panel layout, results count text and clear button, and
 * sends button taps to the controller's clear method. The button is kept in a field so unbind can
 * remove its listener; unbind works once and throws if called again.
 */
package com.brivivel.android.app.widget.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class FilterPanelController_ViewBinding implements Unbinder {
  private FilterPanelController target;

  private View clearButtonView;

  public FilterPanelController_ViewBinding(FilterPanelController target, View source) {
    this.target = target;

    View view;
    target.mPanelLayout = Utils.findRequiredView(source, R.id.filter_results_layout, "field 'mPanelLayout'");
    target.mResultsCountTextView = Utils.findRequiredViewAsType(source, R.id.results_count_text_view, "field 'mResultsCountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_button, "method 'clear'");
    clearButtonView = view;
    // Debouncing ignores repeat taps until the current one has been handled, so a quick double tap
    // calls clear once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear();
      }
    });
  }

  @Override
  public void unbind() {
    FilterPanelController target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPanelLayout = null;
    target.mResultsCountTextView = null;

    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
