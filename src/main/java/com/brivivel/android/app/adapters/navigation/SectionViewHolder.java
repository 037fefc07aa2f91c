/*
 * Binds a navigation section to a row with an optional title and a divider, both views injected by
 * ButterKnife.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

public class SectionViewHolder extends AbstractNavigationViewHolder<NavigationSection> {

    @BindView(com.brivivel.android.app.R.id.divider)
    View dividerView;

    @BindView(com.brivivel.android.app.R.id.title)
    TextView titleView;

    public SectionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(NavigationSection data) {
        // A title id of 0 means the section has no title, so the view is removed from layout
        // instead of being given a resource id.
        if (data.getTitleId() == 0) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(data.getTitleId());
        }
        // INVISIBLE keeps the divider's space, so the title sits in the same place whether or not
        // the line shows.
        dividerView.setVisibility(data.isWithDivider() ? View.VISIBLE : View.INVISIBLE);
    }
}
