package com.brivivel.android.app.adapters.events.card.features;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;

/**
 * Binds a FeatureSection header: its title, and a see-all link shown only while the section is
 * collapsed.
 */
public class CollapsedSectionViewHolder extends AbstractItemViewHolder<FeatureSection> {

    @BindView(com.brivivel.android.app.R.id.text_title)
    TextView titleTextView;
    @BindView(com.brivivel.android.app.R.id.text_see_all)
    TextView seeAllView;

    public CollapsedSectionViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindData(FeatureSection data) {
        titleTextView.setText(data.getTitle());
        // GONE rather than INVISIBLE, so an uncollapsed header leaves no empty space for the link.
        seeAllView.setVisibility(data.isCollapsed() ? View.VISIBLE : View.GONE);
    }
}
