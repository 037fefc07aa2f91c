/*
 * Binds a ranked list of leaderboard attendees into RecyclerView rows, with an optional footer row
 * after the last attendee. swap takes the first item's score as maxScore, and every row's rating
 * bar uses it as its maximum. getItemCount and getItemViewType add the footer as the final
 * position with view type 1. onCreateViewHolder inflates a layout for each type, and
 * onBindViewHolder fills only attendee rows. The display flags and leftPadding are read at bind
 * time. Only setOnItemClickListener and setShowFooter trigger a refresh, so the other setters
 * apply from the next bind.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.RatingBarView;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

public class LeaderboardAttendeeAdapter extends ListRecyclerViewAdapter<LeaderboardAttendee, RecyclerView.ViewHolder> {

    /**
     * Supplies the strings the avatar helper needs to build a letters avatar, in the order first
     * name, last name, id, icon.
     */
    public static final Func1<LeaderboardAttendee, String[]> LEADERBOARD_ATTRS_FUNC
            = attendee -> new String[] {attendee.firstName, attendee.lastName, attendee.id, attendee.icon};

    /**
     * Row holder whose views ButterKnife binds in the constructor; dSize is the margin_large
     * dimension in pixels, used as the avatar size.
     */
    static class AttendeeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.position)
        TextView position;

        @BindView(R.id.company)
        TextView company;

        @BindView(R.id.photo_image_view)
        ImageView photo;

        @BindView(R.id.bookmark_btn)
        ImageView bookmarksButton;

        @BindView(R.id.place_layout)
        View placeLayout;

        @BindView(R.id.rating_position_icon)
        ImageView ratingPositionIcon;

        @BindView(R.id.place)
        TextView place;

        @BindView(R.id.rating_layout)
        View ratingLayout;

        @BindView(R.id.points)
        TextView points;

        @BindView(R.id.rating_bar)
        RatingBarView ratingBar;

        @BindDimen(R.dimen.margin_large)
        int dSize;

        AttendeeViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    private final Context mContext;
    private final FollowBookmarkController bookmarkController;
    private final AvatarUtils.AvatarHoldersHelper<AttendeeViewHolder> mLettersAvatarHelper;

    /**
     * Starts at 0 and is only updated by swap with a non-empty list, so an empty swap keeps the
     * previous maximum.
     */
    private int maxScore;
    private boolean showCompany = true;
    private boolean showPosition = true;

    /**
     * Zero means leave the row's own padding untouched.
     */
    private int leftPadding;

    private Action1<LeaderboardAttendee> clickListener;

    private boolean showFooter = false;

    public LeaderboardAttendeeAdapter(BaseAppActivity activity,
                                      FollowBookmarkController bookmarkController) {
        mContext = activity;
        this.bookmarkController = bookmarkController;
        mLettersAvatarHelper = new AvatarUtils.AvatarHoldersHelper<>();
    }

    @Override
    public void swap(List<LeaderboardAttendee> items) {
        super.swap(items);
        // The guard avoids calling get(0) on an empty list.
        if (!items.isEmpty()) {
            // If the list is ordered 120, 90, 40, then maxScore is 120 and every bar is drawn
            // against 120.
            maxScore = items.get(0).score;
        }
    }

    public void setOnItemClickListener(Action1<LeaderboardAttendee> onItemClickListener) {
        clickListener = onItemClickListener;
        // Rows that are already bound get the new listener only on rebind, because the listener is
        // attached in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 0 or 1 returns null, but getItemViewType only yields those two.
        RecyclerView.ViewHolder viewHolder = null;
        View view;

        if (viewType == 0) {
            view = LayoutInflater.from(mContext).inflate(R.layout.adapter_item_attendee, parent, false);
            viewHolder = new AttendeeViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(mContext).inflate(R.layout.leaderboard_footer, parent,
                    false);
            viewHolder = new FooterViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View v;
        // Footer holders have no data, so nothing is bound for them.
        if (holder instanceof AttendeeViewHolder) {
            AttendeeViewHolder h = (AttendeeViewHolder) holder;
            final LeaderboardAttendee entry = getItem(position);
            BitmapDrawable lettersAvatar = mLettersAvatarHelper.getAvatarDrawable(mContext, h, h.photo, entry, LEADERBOARD_ATTRS_FUNC, h.dSize);
            AvatarUtils.loadAvatarOrDefault(mContext, entry.icon, h.photo, lettersAvatar, h.dSize);
            Utils.setValueOrHide(entry.name, h.name);

            if (showPosition) {
                Utils.setValueOrHide(entry.position, h.position);
            } else {
                h.position.setVisibility(View.GONE);
            }

            if (showCompany) {
                Utils.setValueOrHide(entry.company, h.company);
            } else {
                h.company.setVisibility(View.GONE);
            }

            // The callback rebinds just this row, using the position captured when it was bound.
            bookmarkController.bindBookmarkButton(entry.toFullAttendee(),
                    h.bookmarksButton, () -> notifyItemChanged(position));

            h.ratingLayout.setVisibility(View.VISIBLE);
            h.points.setText(getRatingText(entry.score));
            setupRatingBar(h.ratingBar, entry.leaderboardPosition, entry.score, maxScore);

            h.placeLayout.setVisibility(View.VISIBLE);
            h.ratingPositionIcon.setImageResource(Utils.getPlaceIconRes(entry.leaderboardPosition));
            h.place.setText(getRatingPlaceText(entry.leaderboardPosition));
            // Places 1 and 3 get white text and every other place, including 2, gets steel.
            int placeTextColor = (entry.leaderboardPosition == 1
                    || entry.leaderboardPosition == 3) ? android.R.color.white : R.color.steel;
            h.place.setTextColor(mContext.getResources().getColor(placeTextColor));

            v = h.itemView;

            if (clickListener != null) {
                // The position is captured at bind time, and getItem is read again when the click
                // happens.
                v.setOnClickListener(view -> clickListener.call(getItem(position)));
            }

            if (leftPadding != 0) {
                v.setPadding(leftPadding, v.getPaddingTop(), v.getPaddingRight(),
                        v.getPaddingBottom());
            }
        }
    }

    /**
     * Picks a gradient by place: 1 gold, 2 silver, 3 bronze, anything else metal. It then sets the
     * score against the maximum. Example: place 5, score 40, maxScore 120 gives metal colours and
     * a rating of 40 out of 120.
     */
    private void setupRatingBar(RatingBarView v, int position, int rating, int maxRating) {
        switch (position) {
            case 1:
                v.setStartColor(mContext.getResources().getColor(R.color.gold_start_color));
                v.setEndColor(mContext.getResources().getColor(R.color.gold_end_color));
                break;
            case 2:
                v.setStartColor(mContext.getResources().getColor(R.color.silver_start_color));
                v.setEndColor(mContext.getResources().getColor(R.color.silver_end_color));
                break;
            case 3:
                v.setStartColor(mContext.getResources().getColor(R.color.bronze_start_color));
                v.setEndColor(mContext.getResources().getColor(R.color.bronze_end_color));
                break;
            default:
                v.setStartColor(mContext.getResources().getColor(R.color.metal_start_color));
                v.setEndColor(mContext.getResources().getColor(R.color.metal_end_color));
                break;
        }

        v.setRating(rating);
        v.setMaxRating(maxRating);
    }

    private String getRatingText(int rating) {
        // The rating is used twice: once to choose the locale's plural form and once as the
        // formatted number, so 1 and 5 can get different wording.
        return mContext.getResources().getQuantityString(R.plurals.d_rating_points, rating, rating);
    }

    /**
     * The place is shown as its bare number, so 7 becomes "7".
     */
    private String getRatingPlaceText(int rating) {
        return String.valueOf(rating);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer, so 10 attendees with the footer on gives 11.
        int itemsCount = super.getItemCount();
        if (showFooter) {
            itemsCount++;
        }
        return itemsCount;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // With 10 attendees and the footer on, position 10 is the footer (type 1) and positions 0
        // to 9 are attendees (type 0).
        if (showFooter && position == getItemCount() - 1) {
            viewType = 1;
        }
        return viewType;
    }

    /**
     * No refresh is triggered; the flag applies to rows bound afterwards.
     */
    public void showPosition(boolean show) {
        showPosition = show;
    }

    public void showCompany(boolean show) {
        showCompany = show;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    /**
     * A refresh is needed because the item count and the type of the last position both change.
     */
    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
        notifyDataSetChanged();
    }
}
