/*
 * Builds a small tag view for a bookmarkable item. It inflates one shared layout, sets the title,
 * and then styles the icon and track strip by the item's concrete type. Sessions show coloured
 * track strokes in place of an icon. Places, sponsors, exhibitors, attendees and speakers get an
 * image that Picasso or the avatar helpers load asynchronously. Each call returns a new view that
 * is not attached to the given parent.
 */
package com.brivivel.android.app.adapters.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.TracksStrokesView;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

public class TagsHelper {

    static class TagViewHolder {

        @BindView(R.id.tag_text) TextView tagText;

        @BindView(R.id.tag_icon) RoundedImageView tagIcon;

        @BindView(R.id.tag_session_tracks_container) LinearLayout tagTracksContainer;

    }

    public static View createTagView(final Bookmarkable bookmarkable, ViewGroup viewGroup) {
        final Context context = viewGroup.getContext();

        // The parent is used only for layout params (attachToRoot is false), so the caller must
        // add the returned view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_tag, viewGroup, false);

        TextView tagText = ButterKnife.findById(view, R.id.tag_text);
        RoundedImageView tagIcon = ButterKnife.findById(view, R.id.tag_icon);
        LinearLayout tagTracksContainer = ButterKnife.findById(view, R.id.tag_session_tracks_container);

        tagText.setText(bookmarkable.getTitle());
        // Any other bookmarkable type gets only its title; icon and tracks container keep the
        // layout's defaults.
        if (bookmarkable instanceof Session) {
            Session session = ((Session) bookmarkable);
            tagIcon.setVisibility(View.GONE);
            if (!session.hasTracks()) {
                tagTracksContainer.setVisibility(View.GONE);
            } else {
                // One stroke view per track, each holding a single colour, wrapping its width and
                // filling the container's height; two tracks give two side-by-side strokes.
                for (Track track : session.getTrackList(context)) {
                    TracksStrokesView strokesView = new TracksStrokesView(context);
                    strokesView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    strokesView.setTrackColors(new int[] { track.parseColor() });
                    tagTracksContainer.addView(strokesView);
                }

                tagTracksContainer.setVisibility(View.VISIBLE);
            }
        } else if (bookmarkable instanceof Place) {
            // Place icons are square-cornered with 4 dp of padding on every side.
            int p = Utils.dipToPixels(context, 4);
            tagIcon.setPadding(p, p, p, p);
            tagIcon.setOval(false);
            Place place = (Place) bookmarkable;

            // The group icon is a resource id, which Picasso loads into the view like a remote
            // image.
            int icon = place.getGroupIcon(context);
            Picasso.with(context).load(icon).into(tagIcon);
        } else if (bookmarkable instanceof Attendee) {
            // The background is cleared so the round avatar is not framed by the layout's default
            // background.
            tagIcon.setBackground(null);
            tagIcon.setOval(true);
            // Avatars are requested at 28 dp, converted to pixels for the current screen density.
            AvatarUtils.loadAvatarForAttendee(context, (Attendee) bookmarkable, tagIcon, Utils.dipToPixels(context, 28));
        } else if (bookmarkable instanceof Sponsor || bookmarkable instanceof Exhibitor) {
            tagIcon.setOval(false);
            int p = Utils.dipToPixels(context, 2);
            // The icon is widened to 43 dp for wide logos; the changed params are set again so the
            // new width is applied.
            ViewGroup.LayoutParams params = tagIcon.getLayoutParams();
            params.width = Utils.dipToPixels(context, 43);
            tagIcon.setLayoutParams(params);
            tagIcon.setPadding(p, p, p, p);
            // An empty URL becomes null because Picasso rejects an empty path, while a null path
            // just shows the placeholder.
            Picasso.with(context)
                    .load(Utils.nullIfEmptyString(bookmarkable.getIconUrl()))
                    .placeholder(R.drawable.wide_guide_placeholder)
                    .error(R.drawable.wide_guide_placeholder)
                    .into(tagIcon);

        } else if (bookmarkable instanceof Speaker) {
            tagIcon.setOval(true);
            tagIcon.setBackground(null);
            AvatarUtils.loadAvatarForSpeaker(context, (Speaker) bookmarkable, tagIcon, Utils.dipToPixels(context, 28));
        }
        return view;
    }
}
