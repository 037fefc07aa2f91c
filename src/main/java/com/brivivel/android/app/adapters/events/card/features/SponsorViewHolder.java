/*
 * Binds a Sponsor into a card row. The company name and the processed sponsor level go into two
 * text views, and the logo is loaded through Picasso into a rounded image with the shared
 * placeholder. The bookmark button is hidden on every row, and the view fields come from the
 * matching binding class.
 */
package com.brivivel.android.app.adapters.events.card.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.GuideCircleIconTarget;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

public class SponsorViewHolder extends AbstractItemViewHolder<Sponsor> {

    @BindView(R.id.photo_image_view)
    RoundedImageView photoImageView;
    @BindView(R.id.sponsor)
    TextView sponsorTextView;
    @BindView(R.id.level)
    TextView levelTextView;
    @BindView(R.id.bookmark_button)
    ImageView bookmarksButton;

    public SponsorViewHolder(View itemView) {
        super(itemView);

        // This is done once at construction and relies on the field being bound before super
        // returns.
        bookmarksButton.setVisibility(View.GONE);
    }

    @Override
    public void onBindData(Sponsor data) {
        // Unlike the level, the company text is set directly. This method never hides the view and
        // shows whatever company holds.
        sponsorTextView.setText(data.company);
        Utils.setValueOrHide(data.processedLevel, levelTextView);

        // The chained logo access is evaluated inside Utils.nullSafe, and the placeholder drawable
        // covers both loading and failure.
        String logoUrl = Utils.nullSafe(() -> data.logo.getURL());

        Picasso.with(itemView.getContext())
                .load(logoUrl)
                .placeholder(R.drawable.wide_guide_placeholder)
                .error(R.drawable.wide_guide_placeholder)
                .into(new GuideCircleIconTarget(photoImageView));
    }
}
