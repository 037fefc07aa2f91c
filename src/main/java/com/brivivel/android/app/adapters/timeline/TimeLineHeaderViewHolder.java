/*
 * Fills the shared header of a timeline content row: the owner's avatar, name, optional position
 * and company, and the relative creation time. bindView first runs the prepareHeader hook for
 * subclasses, then sets the time and the badge fields. The hide flags come from the owning
 * TimeLineAdapter, so this holder works only inside that adapter.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentEntry;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

public class TimeLineHeaderViewHolder extends TimelineViewHolder{

    @BindView(R.id.name) TextView badgeName;
    @BindView(R.id.position) TextView badgePosition;
    @BindView(R.id.company) TextView badgeCompany;
    @BindView(R.id.time_text_view) TextView time;
    @BindView(R.id.badge_icon) RoundedImageView badgeIcon;
    @BindView(R.id.badge_layout) View badgeLayout;
    @BindView(R.id.attendee_description_layout) View attendeeDescriptionLayout;

    /**
     * 56dp converted to pixels, used both for the badge-based default drawable and for the loaded
     * image.
     */
    protected int avatarSize;
    protected AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHelper;

    public TimeLineHeaderViewHolder(BaseSocialContentAdapter adapter, AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHelper, View itemView) {
        super(adapter, itemView);
        avatarSize = Utils.dipToPixels(itemView.getContext(), 56);
        this.avatarHelper = avatarHelper;
    }

    /**
     * Overloads rather than overrides bindView(TimeLineItem, Context), so it runs only when it is
     * called with an AbstractTimeLineContentEntry.
     */
    public void bindView(AbstractTimeLineContentEntry entry, Context context){
        // The base bindView does nothing with its item, so null is passed.
        super.bindView(null, context);

        prepareHeader();

        time.setText(Utils.getRelativeTimeSpanString(entry.createdAt.getTime(), context));
        fillHeaderViewWithData(entry.owner, context);
    }

    private void fillHeaderViewWithData(Attendee attendee, Context context){
        loadAvatar(attendee, context);

        badgeName.setText(attendee.badge.attrs.name);
        String position = attendee.badge.attrs.position;
        String company = attendee.badge.attrs.company;

        // Casts the adapter to TimeLineAdapter, so a holder created by any other adapter type
        // throws a ClassCastException here.
        boolean hideProfilePosition = ((TimeLineAdapter) getBaseSocialContentAdapter()).getHideProfilePosition();
        boolean hideProfileCompany = ((TimeLineAdapter) getBaseSocialContentAdapter()).getHideProfileCompany();

        // A hidden field is set to GONE whatever its value; otherwise the value is handed to
        // Utils.setValueOrHide.
        if (!hideProfilePosition) {
            Utils.setValueOrHide(position, badgePosition);
        } else {
            badgePosition.setVisibility(View.GONE);
        }

        if (!hideProfileCompany) {
            Utils.setValueOrHide(company, badgeCompany);
        } else {
            badgeCompany.setVisibility(View.GONE);
        }
    }

    protected void loadAvatar(Attendee attendee, Context context) {
        String imageUrl = attendee.badge.attrs.icon;
        // The badge-based drawable is built first and passed to loadAvatarOrDefault as its
        // default.
        BitmapDrawable defaultDrawable = avatarHelper.getAvatarDrawable(context, this, badgeIcon, attendee.badge, avatarSize);
        AvatarUtils.loadAvatarOrDefault(context, imageUrl, badgeIcon, defaultDrawable, avatarSize);
    }

    /**
     * Hook called before the time and owner data are filled in.
     */
    protected void prepareHeader() {
        // no-op by default, subclasses may adjust the header
    }
}
