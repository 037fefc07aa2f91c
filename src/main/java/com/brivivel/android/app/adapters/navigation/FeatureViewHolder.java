/*
 * Binds a Feature to a navigation row with its icon and name. The row shows selection by checking
 * the root view, tinting the icon and colouring the name in a medium-weight font. The selected
 * flag lives in the holder, and both setSelected and onBindData reapply it, so the two can be
 * called in either order.
 */
package com.brivivel.android.app.adapters.navigation;

import android.graphics.Typeface;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.utils.FeaturesUtils;
import com.brivivel.android.app.utils.Utils;

public class FeatureViewHolder extends AbstractNavigationViewHolder<Feature> {
    @BindView(com.brivivel.android.app.R.id.icon_image_view)
    ImageView iconImageView;
    @BindView(com.brivivel.android.app.R.id.name_text_view)
    TextView nameTextView;
    @BindColor(com.brivivel.android.app.R.color.dark_blue_sky)
    int colorSelected;
    @BindColor(com.brivivel.android.app.R.color.charcoal_grey)
    int textColorNormal;
    @BindColor(com.brivivel.android.app.R.color.steel)
    int imageColorNormal;

    /**
     * The typeface is created once per holder and reused on every selection change.
     */
    private final Typeface sansSerifMediumTypeFace;

    /**
     * This flag survives rebinding, so a recycled holder keeps its last selection until
     * setSelected is called again.
     */
    private boolean selected;

    public FeatureViewHolder(View itemView) {
        super(itemView);
        sansSerifMediumTypeFace = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        updateViewState();
    }

    @Override
    public void onBindData(Feature data) {
        iconImageView.setImageResource(FeaturesUtils.getIconResource(itemView.getContext(), data));
        nameTextView.setText(data.name());
        updateViewState();
    }

    private void updateViewState() {
        ((Checkable) itemView).setChecked(selected);
        if (selected) {
            Utils.setImageViewOverrideColor(iconImageView, colorSelected);
            nameTextView.setTextColor(colorSelected);
            nameTextView.setTypeface(sansSerifMediumTypeFace);
        } else {
            Utils.setImageViewOverrideColor(iconImageView, imageColorNormal);
            nameTextView.setTextColor(textColorNormal);
            // Passing null with NORMAL restores the default typeface after the medium one was set.
            nameTextView.setTypeface(null, Typeface.NORMAL);
        }
    }
}
