/*
 * Binds Exhibitor items into rows with the company name, the booth, a logo drawn through a
 * circle-icon target, and an optional bookmark button. A full bind goes through BaseGuideDelegate
 * into bindExhibitor. A non-empty payload list rebinds only the bookmark. When the bookmark
 * changes, the controller callback calls parentAdapter.notifyItemChanged(position, true). That
 * call comes back through onBindViewHolder with a payload and takes the bookmark-only path, so
 * parentAdapter is expected to be the adapter hosting this delegate.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.GuideCircleIconTarget;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ExhibitorDelegate extends BaseGuideDelegate<Exhibitor, ExhibitorDelegate.ExhibitorViewHolder> {

    private final Context context;

    private final FollowBookmarkController bookmarkController;
    private final RecyclerView.Adapter<?> parentAdapter;
    private final boolean showBookmark;

    public static ExhibitorDelegate create(Context context) {
        // No controller and no adapter, with the button hidden; the change callback is never
        // registered, so the null adapter is never used.
        return create(context, null, null, false);
    }

    public static ExhibitorDelegate create(Context context,
                                           FollowBookmarkController bookmarkController,
                                           RecyclerView.Adapter<?> parentAdapter,
                                           boolean showBookmark) {

        // The factory and the constructor take their arguments in a different order, so changes
        // must keep the mapping right.
        return new ExhibitorDelegate(context, showBookmark, parentAdapter, bookmarkController);
    }

    public ExhibitorDelegate(Context context,
                             boolean showBookmark,
                             RecyclerView.Adapter<?> parentAdapter,
                             FollowBookmarkController bookmarkController) {
        super(Exhibitor.class);

        this.context = context;
        this.showBookmark = showBookmark;
        this.parentAdapter = parentAdapter;
        this.bookmarkController = bookmarkController;
    }

    @Override
    protected void bindItemWithPayloads(ExhibitorViewHolder viewHolder, Exhibitor item,
                                        int position, List<Object> payloads) {
        // Any payload, such as the true sent from updateBookmark, means a bookmark-only refresh
        // that skips the logo reload.
        if (!payloads.isEmpty()) {
            updateBookmark(viewHolder, item, position);
        } else {
            super.bindItemWithPayloads(viewHolder, item, position, payloads);
        }
    }

    @Override
    protected void bindItem(ExhibitorViewHolder viewHolder, Exhibitor item, int position) {
        bindExhibitor(viewHolder, item, position);
    }

    protected void bindExhibitor(ExhibitorViewHolder holder, Exhibitor exhibitor, int position) {
        Utils.setValueOrHide(exhibitor.company, holder.name);
        Utils.setValueOrHide(exhibitor.booth, holder.booth);

        // The URL comes from the exhibitor.logo.getURL() chain, wrapped in Utils.nullSafe. The
        // resulting value goes to Picasso, which shows the placeholder while loading and on error.
        String logoUrl = Utils.nullSafe(() -> exhibitor.logo.getURL());

        Picasso.with(context)
                .load(logoUrl)
                .placeholder(R.drawable.wide_guide_placeholder)
                .error(R.drawable.wide_guide_placeholder)
                .into(new GuideCircleIconTarget(holder.photoImageView));

        updateBookmark(holder, exhibitor, position);
    }

    private void updateBookmark(ExhibitorViewHolder holder, Exhibitor exhibitor, int position) {
        if (bookmarkController != null) {
            bookmarkController.bindBookmarkButton(exhibitor, holder.bookmarkButton, () -> {
                // The position is captured at bind time, and the true payload makes the next bind
                // take the bookmark-only branch.
                parentAdapter.notifyItemChanged(position, true);
            });
        }
        // Visibility follows only showBookmark, independent of whether a controller bound the
        // button.
        holder.bookmarkButton.setVisibility(showBookmark ? View.VISIBLE : View.GONE);
    }

    @Override
    protected ExhibitorViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ExhibitorViewHolder(
                LayoutInflater.from(context).inflate(R.layout.adapter_item_exhibitor, parent, false));
    }

    static class ExhibitorViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.booth)
        TextView booth;

        @BindView(R.id.photo_image_view)
        RoundedImageView photoImageView;

        @BindView(R.id.bookmark_button)
        ImageView bookmarkButton;

        ExhibitorViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView; this must happen before any bind uses
            // them.
            ButterKnife.bind(this, itemView);
        }
    }
}
