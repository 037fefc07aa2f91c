/*
 * Binds Speaker items into RecyclerView rows showing name, position, company, avatar and an
 * optional bookmark button. Full binds go through bindSpeakerView, which fills the text, wires the
 * bookmark button to FollowBookmarkController when one is given, and loads the avatar. A bookmark
 * change calls notifyItemChanged on the parent adapter with a payload, so the next bind of that
 * row takes the payload path and rebinds only the button. The public static bindSpeakerView lets
 * other code fill a SpeakerViewHolder without this delegate, and then the avatar is loaded without
 * the shared AvatarHoldersHelper.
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
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import rx.functions.Action0;

public class SpeakerDelegate extends BaseGuideDelegate<Speaker, SpeakerDelegate.SpeakerViewHolder> {
    /**
     * One helper per delegate instance, shared by every row it binds; only the instance path
     * through bindSpeaker hands it to bindSpeakerView.
     */
    private final AvatarUtils.AvatarHoldersHelper<SpeakerDelegate.SpeakerViewHolder> avatarHelper
            = new AvatarUtils.AvatarHoldersHelper<>();
    private final Context context;
    private final FollowBookmarkController bookmarkController;
    /**
     * Adapter that owns these rows; notified of bookmark changes so that the affected row is
     * redrawn.
     */
    private final RecyclerView.Adapter<?> parentAdapter;
    private final boolean showBookmark;

    /**
     * No bookmark controller and showBookmark false, so the button stays INVISIBLE and nothing is
     * wired.
     */
    public static SpeakerDelegate create(Context context,
                                         RecyclerView.Adapter<?> parentAdapter) {
        return create(context, null, parentAdapter, false);
    }

    public static SpeakerDelegate create(Context context,
                                         FollowBookmarkController bookmarkController,
                                         RecyclerView.Adapter<?> parentAdapter,
                                         boolean showBookmark) {
        return new SpeakerDelegate(context, bookmarkController, parentAdapter, showBookmark);
    }

    /**
     * Private, so instances come only from the create factories.
     */
    private SpeakerDelegate(Context context,
                            FollowBookmarkController bookmarkController,
                            RecyclerView.Adapter<?> parentAdapter,
                            boolean showBookmark) {
        super(Speaker.class);
        this.context = context;
        this.bookmarkController = bookmarkController;
        this.parentAdapter = parentAdapter;
        this.showBookmark = showBookmark;
    }

    @Override
    protected SpeakerViewHolder createViewHolder(ViewGroup parent) {
        return new SpeakerViewHolder(LayoutInflater.from(context).inflate(
                R.layout.adapter_item_speaker, parent, false));
    }

    @Override
    protected void bindItemWithPayloads(SpeakerViewHolder holder,
                                        Speaker item,
                                        int position,
                                        List<Object> payloads) {
        bindSpeakerWithPayloads(holder, item, position, payloads);
    }

    @Override
    protected void bindItem(SpeakerViewHolder holder, Speaker item, int adapterPosition) {
        bindSpeaker(holder, item, adapterPosition);
    }

    protected void bindSpeakerWithPayloads(SpeakerViewHolder holder,
                                           Speaker speaker,
                                           int position,
                                           List<Object> payloads) {
        // A non-empty payload means only the bookmark state changed, so text and avatar are kept
        // and only the button is rebound; an empty list gets the base class's full bind.
        if(!payloads.isEmpty()) {
            // The callback sends Boolean.TRUE as payload, so RecyclerView hands a non-empty
            // payload list to the next bind of this position, which lands back in this branch
            // instead of a full bind.
            updateBookmark(
                    bookmarkController,
                    speaker,
                    holder,
                    () -> parentAdapter.notifyItemChanged(position, Boolean.TRUE));
            // INVISIBLE rather than GONE, so the row keeps the button's space when bookmarks are
            // hidden; set after the controller has bound the button, so showBookmark has the last
            // word on visibility.
            holder.bookmarksButton.setVisibility(showBookmark ? View.VISIBLE : View.INVISIBLE);
        } else {
            super.bindItemWithPayloads(holder, speaker, position, payloads);
        }
    }

    protected void bindSpeaker(final SpeakerViewHolder holder,
                               final Speaker speaker,
                               final int position) {
        // Passes this delegate's avatarHelper, which selects the helper-based avatar path in
        // bindSpeakerView.
        bindSpeakerView(holder, speaker, context, bookmarkController,
                () -> parentAdapter.notifyItemChanged(position, Boolean.TRUE),
                avatarHelper);
        holder.bookmarksButton.setVisibility(showBookmark ? View.VISIBLE : View.INVISIBLE);
    }

    public static class SpeakerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name) TextView name;
        @BindView(R.id.position) TextView position;
        @BindView(R.id.company) TextView company;
        @BindView(R.id.photo_image_view) RoundedImageView photoImageView;
        @BindView(R.id.bookmark_button) ImageView bookmarksButton;
        /**
         * Avatar size in pixels, read from the margin_large dimension and passed to both avatar
         * loaders.
         */
        @BindDimen(R.dimen.margin_large) int dAvatarSize;

        public SpeakerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public static void bindSpeakerView(SpeakerViewHolder holder,
                                       Speaker speaker,
                                       Context context,
                                       FollowBookmarkController bookmarkController,
                                       Action0 updateCallback) {
        // Public entry without a helper, so the avatar is loaded through loadAvatarForSpeaker.
        bindSpeakerView(holder, speaker, context, bookmarkController, updateCallback, null);
    }

    private static void bindSpeakerView(final SpeakerViewHolder holder,
                                        final Speaker speaker,
                                        final Context context,
                                        FollowBookmarkController bookmarkController,
                                        Action0 updateCallback,
                                        AvatarUtils.AvatarHoldersHelper<SpeakerViewHolder> avatarHelper) {
        // Joins first and last name with a space and trims the result, so a missing part leaves no
        // stray space: "Ada" and "" give "Ada", and two empty names give "".
        Utils.setValueOrHide(String.format("%s %s",
                        speaker.firstName,
                        speaker.lastName).trim(),
                holder.name);
        Utils.setValueOrHide(speaker.position, holder.position);
        Utils.setValueOrHide(speaker.company, holder.company);

        updateBookmark(bookmarkController, speaker, holder, updateCallback);

        // Reads the photo URL through Utils.nullSafe, with null as the fallback value.
        final String photoUrl = Utils.nullSafe(() -> speaker.photo.getURL(), null);
        // With a helper, the drawable from getAvatarDrawable goes to loadAvatarOrDefault together
        // with the URL; without one, loadAvatarForSpeaker works from the speaker itself.
        if(avatarHelper != null) {
            BitmapDrawable drawable = avatarHelper.getAvatarDrawable(
                    context,
                    holder,
                    holder.photoImageView,
                    speaker,
                    holder.dAvatarSize);
            AvatarUtils.loadAvatarOrDefault(
                    context, photoUrl,
                    holder.photoImageView,
                    drawable,
                    holder.dAvatarSize);
        } else {
            AvatarUtils.loadAvatarForSpeaker(
                    context,
                    speaker,
                    holder.photoImageView,
                    holder.dAvatarSize
            );
        }
    }

    private static void updateBookmark(FollowBookmarkController bookmarkController,
                                       Speaker speaker,
                                       SpeakerViewHolder holder,
                                       Action0 updatedCallback) {
        // Without a controller the button is left unbound.
        if(bookmarkController != null) {
            bookmarkController.bindBookmarkButton(speaker, holder.bookmarksButton, updatedCallback);
        }
    }
}
