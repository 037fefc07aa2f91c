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
import com.e.a.u;
import com.makeramen.roundedimageview.RoundedImageView;

public class SponsorViewHolder extends AbstractItemViewHolder<Sponsor> {

    @BindView
    RoundedImageView photoImageView;
    @BindView
    TextView sponsorTextView;
    @BindView
    TextView levelTextView;
    @BindView
    ImageView bookmarksButton;

    public SponsorViewHolder(View itemView) {
        super(itemView);

        bookmarksButton.setVisibility(View.GONE);
    }

    @Override
    public void onBindData(Sponsor data) {
        sponsorTextView.setText(data.company);
        Utils.setValueOrHide(data.processedLevel, levelTextView);

        String logoUrl = Utils.nullSafe(() -> data.logo.getURL());

        u.a(itemView.getContext())
                .a(logoUrl)
                .a(R.drawable.wide_guide_placeholder)
                .b(R.drawable.wide_guide_placeholder)
                .a(new GuideCircleIconTarget(photoImageView));
    }
}
