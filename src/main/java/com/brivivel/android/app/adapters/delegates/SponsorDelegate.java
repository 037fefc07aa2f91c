/*
 * Binds Sponsor items into RecyclerView rows: it inflates the sponsor row, loads the logo with
 * Picasso into a circular target, fills the company and level text, and sets up an optional
 * bookmark button. A full bind goes through bindSponsor, which ends in updateBookmark. The
 * bookmark controller's callback notifies the parent adapter for the same position with a
 * Boolean.TRUE payload. That later bind arrives with a non-empty payload list, so only the
 * bookmark is refreshed instead of reloading the logo. Level visibility depends on the mutable
 * showLevel flag, which is read at each bind.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.GuideCircleIconTarget;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class SponsorDelegate extends BaseGuideDelegate {
    private final Context context;
    private final FollowBookmarkController bookmarkController;
    private final boolean showBookmark;
    /**
     * Adapter that owns this delegate; it is notified with a payload when a bookmark changes, so
     * only that row's bookmark is re-bound.
     */
    private final RecyclerView.Adapter<?> parentAdapter;
    /**
     * Defaults to true; setShowLevel changes it for later binds only.
     */
    private boolean showLevel = true;

    @Override
    protected void bindItemWithPayloads(RecyclerView.ViewHolder holder, Object item, int position, List payloads) {
        bindWithPayloads((SponsorsViewHolder)holder, (Sponsor) item, position, payloads);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        bindSponsor((SponsorsViewHolder) holder, (Sponsor)item, position);
    }

    private SponsorDelegate(Context context, FollowBookmarkController bookmarkController,
                            RecyclerView.Adapter<?> parentAdapter, boolean showBookmark) {
        super(Sponsor.class);
        this.context = context;
        this.bookmarkController = bookmarkController;
        this.parentAdapter = parentAdapter;
        this.showBookmark = showBookmark;
    }

    /**
     * Creates a delegate with no bookmark controller and showBookmark false, so the bookmark
     * button is never bound and always hidden.
     */
    public static SponsorDelegate create(Context context, RecyclerView.Adapter<?> parentAdapter) {
        return create(context, null, parentAdapter, false);
    }

    public static SponsorDelegate create(Context context, FollowBookmarkController bookmarkController,
                                         RecyclerView.Adapter<?> parentAdapter, boolean showBookmark) {
        return new SponsorDelegate(context, bookmarkController, parentAdapter, showBookmark);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        return new SponsorsViewHolder(
                inflater.inflate(R.layout.adapter_item_sponsor, parent, false)
        );
    }

    protected void bindWithPayloads(SponsorsViewHolder holder, Sponsor item, int position, List<Object> payloads) {
        // A non-empty list comes from the notifyItemChanged(position, Boolean.TRUE) call in
        // updateBookmark, so only the bookmark state is refreshed and the logo is not reloaded.
        if (!payloads.isEmpty()) {
            updateBookmark(holder, item, position);
        } else {
            // Empty payloads mean a full bind, which the base class handles.
            super.bindItemWithPayloads(holder, item, position, payloads);
        }

    }
    protected void bindSponsor(SponsorsViewHolder holder, Sponsor sponsor, int position) {

        String logoUrl = Utils.nullSafe(() -> sponsor.logo.getURL());
        // If loading fails, the error image is the same wide placeholder that shows while loading.
        Picasso.with(context).load(logoUrl)
                .placeholder(R.drawable.wide_guide_placeholder)
                .error(R.drawable.wide_guide_placeholder)
                .into(new GuideCircleIconTarget(holder.photoImageView));

        holder.sponsorTextView.setText(sponsor.company);

        holder.levelTextView.setText(sponsor.processedLevel);
        // The level is hidden when showLevel is off or processedLevel is null or empty, so an
        // empty label takes no space.
        holder.levelTextView.setVisibility(showLevel && !TextUtils.isEmpty(sponsor.processedLevel) ? View.VISIBLE : View.GONE);

        updateBookmark(holder, sponsor, position);
    }

    private void updateBookmark(SponsorsViewHolder holder, Sponsor sponsor, int position) {
        // Without a controller the button is not bound, and its visibility depends only on
        // showBookmark.
        if (bookmarkController != null) {
            bookmarkController.bindBookmarkButton(
                    sponsor,
                    holder.bookmarksButton,
                    () -> parentAdapter.notifyItemChanged(position, Boolean.TRUE)
            );
        }
        holder.bookmarksButton.setVisibility(showBookmark ? View.VISIBLE : View.GONE);
    }

    static class SponsorsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.photo_image_view) RoundedImageView photoImageView;
        @BindView(R.id.sponsor) TextView sponsorTextView;
        @BindView(R.id.level) TextView levelTextView;
        @BindView(R.id.bookmark_button) ImageView bookmarksButton;

        SponsorsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Rows already on screen keep their current level visibility until they are bound again.
     */
    public void setShowLevel(boolean showLevel) {
        this.showLevel = showLevel;
    }
}
