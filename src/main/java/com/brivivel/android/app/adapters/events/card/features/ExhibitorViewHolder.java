/*
 * Binds an Exhibitor item into a card row. The company name and booth go into two text views, and
 * the logo URL is loaded through Picasso into a rounded image. The bookmark button is hidden on
 * every row. The four view fields are filled by the matching binding class and must be set before
 * the constructor body reads bookmarkButton.
 */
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
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

public class ExhibitorViewHolder extends AbstractItemViewHolder<Exhibitor> {

    @BindView(R.id.photo_image_view)
    RoundedImageView photoImageView;
    @BindView(R.id.name)
    TextView nameView;
    @BindView(R.id.booth)
    TextView boothView;
    @BindView(R.id.bookmark_button)
    ImageView bookmarkButton;

    public ExhibitorViewHolder(View itemView) {
        super(itemView);

        // This is hidden once at construction rather than on each bind, so recycled rows keep it
        // hidden. It relies on the field already being bound when super returns; otherwise this
        // line throws NullPointerException.
        bookmarkButton.setVisibility(View.GONE);
    }

    @Override
    public void onBindData(Exhibitor data) {
        Utils.setValueOrHide(data.company, nameView);
        Utils.setValueOrHide(data.booth, boothView);

        // The chained access runs inside a lambda handed to Utils.nullSafe rather than directly,
        // so data.logo is dereferenced only inside that helper.
        String logoUrl = Utils.nullSafe(() -> data.logo.getURL());

        // The same placeholder drawable is shown while loading and on failure. The loaded image
        // goes through GuideCircleIconTarget rather than straight into the view.
        Picasso.with(itemView.getContext())
                .load(logoUrl)
                .placeholder(R.drawable.wide_guide_placeholder)
                .error(R.drawable.wide_guide_placeholder)
                .into(new GuideCircleIconTarget(photoImageView));
    }
}
