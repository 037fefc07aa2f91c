/*
 * Binds Attendee items into rows with an avatar, a name, an optional position and company, and an
 * optional bookmark button. A full bind goes through BaseGuideDelegate into bindAttendee. A bind
 * that carries a non-empty payload list refreshes only the bookmark, so the avatar and texts are
 * not rebound. Bookmark toggling is handled by FollowBookmarkController, whose callback passes the
 * row position to itemChangeListener. showPosition and showCompany are mutable flags read on every
 * bind, so changing them affects only rows bound afterward.
 */
package com.brivivel.android.app.adapters.delegates;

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
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.List;

import rx.functions.Action1;

public class AttendeeDelegate extends BaseGuideDelegate<Attendee, AttendeeDelegate.AttendeeViewHolder> {
    private final FollowBookmarkController bookmarkController;
    /**
     * Called with the bound row's position from the bookmark controller's callback, so the owner
     * can refresh that row.
     */
    private final Action1<Integer> itemChangeListener;
    private final Context context;
    /**
     * One helper per delegate instance, shared by every row it binds, that supplies the avatar
     * drawable for a holder.
     */
    private final AvatarUtils.AvatarHoldersHelper<AttendeeViewHolder> avatarHelper;
    private final boolean showBookmark;
    private boolean showPosition;
    private boolean showCompany;

    public static AttendeeDelegate create(Context context) {
        // Short form that has no bookmark controller and no change listener, with the bookmark
        // button hidden.
        return create(context, null, null, false);
    }

    public static AttendeeDelegate create(
            Context context,
            FollowBookmarkController bookmarkController,
            Action1<Integer> itemChangeListener,
            boolean showBookmark) {
        return new AttendeeDelegate(context, bookmarkController, itemChangeListener, showBookmark);
    }

    public AttendeeDelegate(Context context,
                            FollowBookmarkController bookmarkController,
                            Action1<Integer> itemChangeListener,
                            boolean showBookmark) {
        super(Attendee.class);

        this.context = context;
        this.bookmarkController = bookmarkController;
        this.itemChangeListener = itemChangeListener;
        this.showBookmark = showBookmark;
        avatarHelper = new AvatarUtils.AvatarHoldersHelper<>();
    }

    public void setShowCompany(boolean showCompany) {
        this.showCompany = showCompany;
    }

    public void setShowPosition(boolean showPosition) {
        this.showPosition = showPosition;
    }

    @Override
    protected void bindItemWithPayloads(AttendeeViewHolder viewHolder, Attendee item,
                                        int position, List<Object> payloads) {
        // Any payload content counts as a bookmark-only change. Only an empty list leads to the
        // full bind in the superclass.
        if (!payloads.isEmpty()) {
            updateBookmark(viewHolder, item, position);
        } else {
            super.bindItemWithPayloads(viewHolder, item, position, payloads);
        }
    }

    @Override
    protected void bindItem(AttendeeViewHolder viewHolder, Attendee item, int position) {
        bindAttendee(viewHolder, item, position);
    }

    protected void bindAttendee(AttendeeViewHolder holder, Attendee attendee, int position) {
        BadgeAttributes attrs = attendee.badge.attrs;

        // The drawable the helper builds from the badge is passed to loadAvatarOrDefault with the
        // icon URL. The holder's dSize sizes both calls.
        BitmapDrawable avatarDrawable = avatarHelper.getAvatarDrawable(context, holder, holder.photo, attendee.badge, holder.dSize);
        AvatarUtils.loadAvatarOrDefault(context, attrs.icon, holder.photo, avatarDrawable, holder.dSize);

        Utils.setValueOrHide(attendee.badge.attrs.name, holder.name);

        updateBookmark(holder, attendee, position);

        // Recycled holders keep their previous visibility, so the off branch must set GONE
        // explicitly instead of leaving the view untouched.
        if (showPosition) {
            Utils.setValueOrHide(attrs.position, holder.position);
        } else {
            holder.position.setVisibility(View.GONE);
        }

        if (showCompany) {
            Utils.setValueOrHide(attrs.company, holder.company);
        } else {
            holder.company.setVisibility(View.GONE);
        }
    }

    private void updateBookmark(AttendeeViewHolder holder, Attendee attendee, int position) {
        if (bookmarkController != null) {
            // The callback reports the position captured at this bind, not a position looked up
            // when the click happens.
            bookmarkController.bindBookmarkButton(attendee, holder.bookmarksButton, () -> {
                itemChangeListener.call(position);
            });
        }
        // Visibility depends only on showBookmark and is applied whether or not a controller is
        // set.
        holder.bookmarksButton.setVisibility(showBookmark ? View.VISIBLE : View.GONE);
    }

    @Override
    protected AttendeeViewHolder onCreateViewHolder(ViewGroup parent) {
        return new AttendeeViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_attendee, parent, false));
    }

    static class AttendeeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo_image_view)
        ImageView photo;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.position)
        TextView position;

        @BindView(R.id.company)
        TextView company;

        @BindView(R.id.bookmark_btn)
        ImageView bookmarksButton;

        /**
         * margin_large resolved to pixels by ButterKnife and used as the avatar size.
         */
        @BindDimen(R.dimen.margin_large)
        int dSize;

        AttendeeViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields and the dimension from itemView. It must run before any
            // bind reads them.
            ButterKnife.bind(this, itemView);
        }
    }
}
