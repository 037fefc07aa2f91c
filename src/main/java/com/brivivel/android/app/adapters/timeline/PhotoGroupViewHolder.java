/*
 * Shows a group of photos posted together as one timeline card: a header bound from the group's
 * first entry and a grid of up to four photo cells, two per row, built in code on each bind.
 * bindView binds the header, makes the author badge open the owner's profile unless the first
 * entry is hidden, then rebuilds the grid. Each cell loads its photo with Picasso and opens the
 * whole group full screen at that cell's position. The last shown cell overlays the count of
 * photos left out.
 */
package com.brivivel.android.app.adapters.timeline;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.activities.FullScreenActivity;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.model.timeline.TimeLineDisplayGroup;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.TimeLinePhotoContentEntry;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;

/**
 * Timeline item of several photos posted together (a display group): the author's header and a
 * grid of two columns with the first photos; the last cell counts the photos left out. A tap on a
 * photo opens the group full screen at that photo.
 */
public class PhotoGroupViewHolder extends TimeLineHeaderViewHolder {

    /**
     * Most cells the grid shows; photos beyond this are counted on the last cell.
     */
    private static final int MAX_SHOWN_PHOTOS = 4;
    private static final int COLUMNS = 2;
    /**
     * Row height and gap are in dp and are converted to pixels on each bind.
     */
    private static final int ROW_HEIGHT_DP = 160;
    private static final int GAP_DP = 2;

    @BindView(R.id.photos_grid) LinearLayout photosGrid;

    public PhotoGroupViewHolder(BaseSocialContentAdapter adapter,
                                AvatarUtils.AvatarHoldersHelper<TimelineViewHolder> avatarHoldersHelper,
                                ViewGroup parent) {
        super(adapter, avatarHoldersHelper, createView(parent));
    }

    private static View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.timeline_photo_group, createItemContainer(parent), true);
    }

    @Override
    protected void bindView(TimeLineItem item, Context context) {
        final TimeLineDisplayGroup group = (TimeLineDisplayGroup) item;
        // The group's content is cast to a photo entry, so the first entry of a group must be a
        // photo.
        final TimeLinePhotoContentEntry first = (TimeLinePhotoContentEntry) group.getContent();

        super.bindView(first, context);

        final boolean hidden = Utils.nullSafe(() -> first.hidden.status(), false);
        if (hidden) {
            badgeLayout.setOnClickListener(null);
            badgeLayout.setClickable(false);
        } else {
            // The owner is read without a null check, so a group that is not hidden must have an
            // owner.
            final String ownerId = first.owner.id;
            badgeLayout.setOnClickListener(v -> getActivity().contentSwitcher()
                    .switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(ownerId)));
        }

        bindPhotos(group, context);
    }

    private void bindPhotos(TimeLineDisplayGroup group, Context context) {
        // The grid is rebuilt from scratch, which drops the rows of a group bound earlier to this
        // recycled holder.
        photosGrid.removeAllViews();

        final int count = group.entry.size();
        // Example: 7 photos give shown = 4, two rows of two, and the fourth cell gets left = 7 - 4
        // = 3, shown as "+3". 3 photos give a second row with one cell, which fills the row
        // because it is the only weighted child.
        final int shown = Math.min(count, MAX_SHOWN_PHOTOS);
        final int gap = Utils.dipToPixels(context, GAP_DP);
        final int rowHeight = Utils.dipToPixels(context, ROW_HEIGHT_DP);

        LinearLayout row = null;
        for (int i = 0; i < shown; i++) {
            // A row starts at every even index; only rows after the first get a top gap.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(context);
                row.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams rowParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
                if (i > 0) {
                    rowParams.topMargin = gap;
                }
                photosGrid.addView(row, rowParams);
            }

            // Only the last shown cell gets a count, and it is nonzero only when there are more
            // photos than MAX_SHOWN_PHOTOS.
            final int left = (i == shown - 1) ? count - shown : 0;
            LinearLayout.LayoutParams cellParams =
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            // Zero width with weight 1 splits the row evenly; the second column gets a left gap.
            if (i % COLUMNS != 0) {
                cellParams.leftMargin = gap;
            }
            // row is never null here, because index 0 always starts a row.
            row.addView(createCell(context, group, i, left), cellParams);
        }
    }

    private View createCell(Context context, TimeLineDisplayGroup group, int position, int photosLeft) {
        final FrameLayout cell = new FrameLayout(context);

        final ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The cell's photo comes from the group's item at the same position.
        final TimeLinePhotoContentEntry entry = group.entry.get(position).entry;
        // The server URL is preferred and the local image URI used only when it is null. fit()
        // sizes the image to the measured cell, and the grey placeholder shows until it loads.
        final Picasso picasso = Picasso.with(context);
        (entry.attrs.url != null ? picasso.load(entry.attrs.url) : picasso.load(entry.attrs.localImageUri))
                .placeholder(new ColorDrawable(ContextCompat.getColor(context, R.color.pale_grey)))
                .error(R.drawable.timeline_photo_error)
                .fit()
                .centerCrop()
                .into(image);

        // The overlay is half-transparent black over the whole cell, with white "+N" text.
        if (photosLeft > 0) {
            final TextView more = new TextView(context);
            more.setBackgroundColor(0x80000000);
            more.setTextColor(Color.WHITE);
            more.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            more.setGravity(Gravity.CENTER);
            more.setText("+" + photosLeft);
            cell.addView(more, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        // The click captures group and position, so the full-screen screen opens the whole group
        // at this photo.
        cell.setOnClickListener(v -> {
            final BaseAppActivity activity = getActivity();
            activity.startActivity(FullScreenActivity.intent(activity,
                    PhotoDetailsFragment.newInstance(group, position)));
        });
        return cell;
    }

    private BaseAppActivity getActivity() {
        return getBaseSocialContentAdapter().getSocialAdapterContainer().getBaseActivity();
    }
}
