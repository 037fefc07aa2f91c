/*
 * Shows each Feature as a row of a guide list. The constructor hands the row layout and the holder
 * class to the base adapter, and bindView fills one holder per item: it tints the icon, sets the
 * icon image chosen by FeaturesUtils for that feature, and shows the feature name.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.utils.FeaturesUtils;
import com.brivivel.android.app.utils.Utils;

public class FeaturesGuideListAdapter extends ImmutableListCustomViewAdapter<Feature, FeaturesGuideListAdapter.FeatureViewHolder> {

    public FeaturesGuideListAdapter(Context context) {
        super(context, R.layout.adapter_item_feature_guide_list, FeatureViewHolder.class);
    }

    @Override
    protected void bindView(FeatureViewHolder holder, Feature item, int position, View view, ViewGroup viewGroup) {
        // Every row gets the same icon_guide_feature_color tint; only the image and the name
        // differ between items.
        Utils.setImageViewOverrideColor(holder.iconImageView, getContext().getResources().getColor(R.color.icon_guide_feature_color));
        holder.iconImageView.setImageResource(FeaturesUtils.getIconResource(getContext(), item));
        holder.nameTextView.setText(item.name());
    }

    /**
     * Holds the two row views, which ButterKnife binds by id; the fields stay non-private as
     * ButterKnife requires.
     */
    public static class FeatureViewHolder {
        @BindView(R.id.icon_image_view) ImageView iconImageView;
        @BindView(R.id.name_text_view) TextView nameTextView;
    }
}
