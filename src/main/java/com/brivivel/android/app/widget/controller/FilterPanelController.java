/*
 * Controls a filter-results panel: it shows how many results match, tints the panel, and on the
 * clear button hides the results layout and then runs the clear callback given at construction.
 * ButterKnife binds the views and the click handler from the panel view passed in.
 */
package com.brivivel.android.app.widget.controller;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.ColorUtils;

public class FilterPanelController  {

    private Context context;

    @BindView(R.id.filter_results_layout)
    View mPanelLayout;

    @BindView(R.id.results_count_text_view)
    TextView mResultsCountTextView;

    private View panelView;

    private Runnable mOnClearListener;

    public FilterPanelController(Context context, View panel, Runnable onClear) {
        this.context = context;
        panelView = panel;
        mOnClearListener = onClear;
        ButterKnife.bind(this, panel);
    }

    @OnClick(R.id.clear_button)
    public void clear() {
        // The layout is hidden before the callback runs.
        mPanelLayout.setVisibility(View.GONE);
        mOnClearListener.run();
    }

    public void setPanelColor(int color) {
        // The background uses a darker shade of the given color, not the color itself.
        panelView.setBackgroundColor(ColorUtils.darkerColor(color));
    }

    public void setFilteredResultCount(int filteredCount) {
        // The count is formatted into the d_results string resource.
        String result = context.getString(R.string.d_results, filteredCount);
        mResultsCountTextView.setText(result);
    }
}
