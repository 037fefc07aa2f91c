package com.brivivel.android.app.adapters.events.card.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.GuideCircleIconTarget;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.utils.Utils;
import com.e.a.u;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExhibitorViewHolder extends AbstractItemViewHolder<Exhibitor> {

    @BindView
    RoundedImageView photoImageView;
    @BindView
    TextView nameView;
    @BindView
    TextView boothView;
    @BindView
    ImageView bookmarkButton;

    public ExhibitorViewHolder(View itemView) {
        super(itemView);

        bookmarkButton.setVisibility(View.GONE);
    }

    @Override
    public void onBindData(Exhibitor data) {
        Utils.setValueOrHide(data.company, nameView);
        Utils.setValueOrHide(data.booth, boothView);

        String logoUrl = Utils.nullSafe(() -> data.logo.getURL());

        u.a(itemView.getContext())
                .a(logoUrl)
                .a(R.drawable.wide_guide_placeholder)
                .b(R.drawable.wide_guide_placeholder)
                .a(new GuideCircleIconTarget(photoImageView));
    }
}
