/*
 * Row holder for filter lists. It binds the filter_name TextView with ButterKnife in its
 * constructor and exposes setters for the text and a trailing checkbox drawable.
 */
package com.brivivel.android.app.adapters.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;

public class FilterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.filter_name) TextView filterName;

    public FilterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setText(String text) {
        filterName.setText(text);
    }

    public void setDrawable(int drawableId) {
        // Places the drawable on the right and clears the other three sides, since 0 means no
        // drawable.
        filterName.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
    }
}
