/*
 * Turns a list of speakers, exhibitors, sponsors and sessions into booth rows, restyling one
 * reused icon view per item type. swap stores the items and records whether any item needs a wide
 * header column; bindView reads that flag, so rows bound before a swap use the previous list's
 * width. Each bind first resets state that an earlier item of another type may have changed on the
 * reused holder. Speakers get an oval avatar, exhibitors and sponsors a padded rounded logo loaded
 * by Picasso, and sessions a date drawable with track circles.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.SessionDateDrawable;
import com.brivivel.android.app.widget.TracksCirclesView;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class BoothContentAdapter extends ImmutableListCustomViewAdapter<Parcelable, BoothContentAdapter.BoothContentHolder> {

    private final AvatarUtils.AvatarHoldersHelper<BoothContentHolder> mAvatarHoldersHelper = new AvatarUtils.AvatarHoldersHelper<>();
    /**
     * Set only by swap: true when the last non-null list held any non-Speaker item, false when it
     * held only speakers or was empty.
     */
    private boolean hasWideIcons;

    public BoothContentAdapter(Context context) {
        super(context, R.layout.booth_item, BoothContentHolder.class);
    }

    @Override protected void bindView(final BoothContentHolder holder, Parcelable item, int position, View convertView, ViewGroup parent) {

        // Holders are reused across item types, so visibility is reset here and each branch turns
        // back on what it needs.
        holder.mTracks.setVisibility(View.GONE);
        holder.mBoothType.setVisibility(View.VISIBLE);
        // Every row in a list uses the same header width, so text lines up even when a speaker row
        // sits among wide logo rows.
        holder.mBoothHeader.getLayoutParams().width = hasWideIcons ? holder.mLargeIconSize : holder.mIconSize;
        // The icon itself is sized by item type: speakers and sessions get the small size,
        // exhibitors and sponsors the large one.
        holder.mBoothIcon.getLayoutParams().width = (item instanceof Speaker || item instanceof Session) ? holder.mIconSize : holder.mLargeIconSize;

        // Layout params were edited in place, without setLayoutParams, so the views are
        // invalidated to redraw with the new widths.
        holder.mBoothHeader.invalidate();
        holder.mBoothIcon.invalidate();

        if (item instanceof Speaker) {
            Speaker speaker = (Speaker) item;

            // An empty featureName falls back to the generic localized label bound on the holder.
            holder.mBoothType.setText(TextUtils.isEmpty(speaker.featureName) ? holder.speaker : speaker.featureName);
            holder.mBoothName.setText(speaker.getTitle());

            // Clears the padding, background and corner styling that an exhibitor, sponsor or
            // session row may have left on this reused icon.
            holder.mBoothIcon.setPadding(0, 0, 0, 0);
            holder.mBoothIcon.setBackground(null);
            holder.mBoothIcon.setBorderWidth(1f);
            holder.mBoothIcon.setOval(true);

            // The helper is shared by all holders and builds a placeholder at the small size,
            // which shows if no avatar loads.
            BitmapDrawable avatarPlaceholder = mAvatarHoldersHelper.getAvatarDrawable(getContext(), holder, holder.mBoothIcon, speaker, holder.mIconSize);
            AvatarUtils.loadAvatarOrDefault(getContext(), speaker.getIconUrl(), holder.mBoothIcon, avatarPlaceholder, holder.mIconSize);
        } else if (item instanceof Exhibitor || item instanceof Sponsor) {
            holder.mBoothIcon.setBorderWidth(0f);
            holder.mBoothIcon.setBackgroundResource(R.drawable.bg_sponsor_round_rect_icon_white);
            holder.mBoothIcon.setCornerRadiusDimen(R.dimen.extra_small_margin);
            holder.mBoothIcon.setPadding(holder.mPadding, holder.mPadding, holder.mPadding, holder.mPadding);
            holder.mBoothIcon.setOval(false);

            String iconUrl;
            if (item instanceof Exhibitor) {
                Exhibitor exhibitor = (Exhibitor) item;
                iconUrl = exhibitor.getIconUrl();

                holder.mBoothType.setText(TextUtils.isEmpty(exhibitor.featureName) ? holder.exhibitor : exhibitor.featureName);
                holder.mBoothName.setText(exhibitor.getTitle());
            } else {
                Sponsor sponsor = (Sponsor) item;
                iconUrl = sponsor.getIconUrl();

                holder.mBoothType.setText(TextUtils.isEmpty(sponsor.featureName) ? holder.sponsor : sponsor.featureName);
                holder.mBoothName.setText(sponsor.getTitle());
            }
            // The same placeholder covers both loading and failure, so a missing or broken logo
            // URL still shows a wide placeholder.
            Picasso.with(getContext())
                    .load(iconUrl)
                    .placeholder(R.drawable.wide_guide_placeholder)
                    .error(R.drawable.wide_guide_placeholder)
                    .into(holder.mBoothIcon);
        } else if (item instanceof Session) {
            // This early VISIBLE is overridden below by the hasTracks check, which sets the final
            // state.
            holder.mTracks.setVisibility(View.VISIBLE);
            holder.mBoothIcon.setBorderWidth(0f);
            holder.mBoothIcon.setBackground(null);
            holder.mBoothIcon.setCornerRadiusDimen(R.dimen.extra_small_margin);
            holder.mBoothIcon.setPadding(0,0,0,0);
            holder.mBoothIcon.setOval(false);
            Session session = (Session) item;
            holder.mBoothType.setText(TextUtils.isEmpty(session.featureName) ? holder.session : session.featureName);
            // The type label is hidden for sessions, so the text set above is not shown.
            holder.mBoothType.setVisibility(View.GONE);
            holder.mBoothName.setText(session.getTitle());
            holder.mTracks.setVisibility(session.hasTracks() ? View.VISIBLE : View.GONE);
            Utils.setupSessionTracksColors(getContext(), holder.mTracks, session);

            SessionDateDrawable sessionDateDrawable = new SessionDateDrawable(getContext(), session);
            sessionDateDrawable.setBackgroundSize(holder.mIconSize);
            // Cancelling first stops a pending Picasso load from an earlier logo or avatar binding
            // from replacing the date drawable when it finishes.
            Picasso.with(getContext()).cancelRequest(holder.mBoothIcon);
            holder.mBoothIcon.setImageDrawable(sessionDateDrawable);
        }

    }

    @Override public void swap(List<Parcelable> newItems) {

        // The base class stores the list before the width flag is recomputed from it.
        super.swap(newItems);

        // A null list leaves the flag unchanged from the previous list.
        if (newItems != null) {
            // wide icons are needed as soon as anything other than a speaker is shown
            for (Parcelable item : newItems) {
                // For example, [Speaker, Session] stops at the Session and sets true; [Speaker,
                // Speaker] finishes the loop and sets false.
                if (!(item instanceof Speaker)) {
                    hasWideIcons = true;
                    return;
                }
            }
            hasWideIcons = false;
        }
    }

    /**
     * Its fields are set by the generated ViewBinding class, which reads the ids, dimensions and
     * strings named in these annotations.
     */
    public static class BoothContentHolder {
        @BindView(R.id.booth_item_header) View mBoothHeader;
        @BindView(R.id.booth_item_type) TextView mBoothType;
        @BindView(R.id.booth_item_name) TextView mBoothName;
        @BindView(R.id.booth_session_tracks) TracksCirclesView mTracks;
        @BindView(R.id.booth_item_icon) RoundedImageView mBoothIcon;
        @BindDimen(R.dimen.booth_icon_size) int mIconSize;
        @BindDimen(R.dimen.booth_icon_size2) int mLargeIconSize;
        @BindDimen(R.dimen.extra_extra_small_margin) int mPadding;
        @BindString(R.string.speaker) String speaker;
        @BindString(R.string.exhibitor) String exhibitor;
        @BindString(R.string.sponsor) String sponsor;
        @BindString(R.string.session) String session;
    }
}
