/*
 * Binds a Speaker into a card row. A display name built from first and last name, the position and
 * the company each go into their own text view. AvatarUtils draws the avatar at a fixed pixel
 * size. The bookmark button is hidden on every row, and the view and dimension fields come from
 * the matching binding class.
 */
package com.brivivel.android.app.adapters.events.card.features;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

public class SpeakerViewHolder extends AbstractItemViewHolder<Speaker> {
    @BindView(com.brivivel.android.app.R.id.photo_image_view)
    RoundedImageView photoImageView;
    @BindView(com.brivivel.android.app.R.id.name)
    TextView nameView;
    @BindView(com.brivivel.android.app.R.id.position)
    TextView positionView;
    @BindView(com.brivivel.android.app.R.id.company)
    TextView companyView;
    @BindView(com.brivivel.android.app.R.id.bookmark_button)
    ImageView bookmarksButton;
    /**
     * This is a pixel size read from the margin_large dimension and passed to AvatarUtils as the
     * avatar size.
     */
    @BindDimen(com.brivivel.android.app.R.dimen.margin_large)
    int dAvatarSize;

    public SpeakerViewHolder(View itemView) {
        super(itemView);

        // This uses a bound field right after super, so the superclass constructor must already
        // have bound it.
        bookmarksButton.setVisibility(View.GONE);
    }

    @Override
    public void onBindData(Speaker data) {
        // Trimming removes the separator space when one part is blank. For example, firstName
        // "Ada" with lastName "" formats to "Ada " and becomes "Ada"; two blank parts give "".
        Utils.setValueOrHide(String.format("%s %s", data.firstName, data.lastName).trim(), nameView);
        Utils.setValueOrHide(data.position, positionView);
        Utils.setValueOrHide(data.company, companyView);

        AvatarUtils.loadAvatarForSpeaker(itemView.getContext(), data, photoImageView, dAvatarSize);
    }
}
