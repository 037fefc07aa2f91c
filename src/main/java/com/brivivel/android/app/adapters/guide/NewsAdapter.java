/*
 * Renders RSS entries as news rows with a photo, a placeholder shown until a usable photo arrives,
 * a date-and-time line, and an HTML-formatted title and snippet. Each bind resets the row and
 * cancels the previous Picasso request kept in the holder. It then loads the entry's image into a
 * fresh Target, which swaps the placeholder for the photo only when the bitmap is at least
 * IMAGE_MIN_SIZE pixels on both sides. The list starts empty and is filled through the base class.
 */
package com.brivivel.android.app.adapters.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ImmutableListCustomViewAdapter;
import com.brivivel.android.app.model.rss.RssFeed;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class NewsAdapter extends ImmutableListCustomViewAdapter<RssFeed.RssEntry, NewsAdapter.ViewHolder> {

    /**
     * Minimum width and height in pixels. A 16x40 bitmap fails because its width is below 20, so
     * the placeholder stays.
     */
    private static final int IMAGE_MIN_SIZE = 20;

    /**
     * Field initializers run after the superclass constructor, so getContext() here sees the
     * context passed to super. Both formats follow the device's locale settings.
     */
    private java.text.DateFormat mDateFormat = DateFormat.getDateFormat(getContext());
    private java.text.DateFormat mTimeFormat = DateFormat.getTimeFormat(getContext());

    private int mPlaceholder;

    public NewsAdapter(Context context, int placeHolder) {
        super(context, R.layout.adapter_item_news, new ArrayList<>(), ViewHolder.class);
        mPlaceholder = placeHolder;
        // Tints the drawable returned for the placeholder id with the feature_list_placeholder
        // colour, while only the id is kept in mPlaceholder.
        context.getResources().getDrawable(placeHolder)
                .setColorFilter(context.getResources().getColor(R.color.feature_list_placeholder), PorterDuff.Mode.SRC_IN);
    }


    @Override
    protected void bindView(ViewHolder holder, RssFeed.RssEntry item, int position, View view, ViewGroup parent) {
        // Only the first row gets a full border; later rows use a border without its top edge.
        if (position == 0) {
            Utils.setupBackgroundResource(view, R.drawable.border);
        } else {
            Utils.setupBackgroundResource(view, R.drawable.border_without_top);
        }
        Utils.setImageViewOverrideColor(holder.placeholderImageView, getContext().getResources().getColor(R.color.feature_list_placeholder));
        holder.placeholderImageView.setVisibility(View.VISIBLE);
        // Clearing the photo and showing the placeholder first keeps a recycled row from showing
        // the previous entry's image while the new one loads.
        holder.photoImageView.setImageBitmap(null);
        Picasso.with(getContext()).load(mPlaceholder).noFade().into(holder.placeholderImageView);
        // Cancels the load started for the entry this holder showed before, so a late bitmap
        // cannot land on the new entry.
        if (holder.photoTarget != null) {
            Picasso.with(view.getContext()).cancelRequest(holder.photoTarget);
        }
        // Picasso holds targets only weakly, so storing the Target in the holder keeps it alive
        // until the image arrives.
        holder.photoTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // A failed load or a too-small bitmap leaves the placeholder visible.
                        if (bitmap.getWidth() >= IMAGE_MIN_SIZE && bitmap.getHeight() >= IMAGE_MIN_SIZE) {
                            holder.placeholderImageView.setVisibility(View.GONE);
                            holder.photoImageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onBitmapFailed(Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
        Picasso.with(view.getContext())
                .load(item.imageURL)
                .into(holder.photoTarget);
        if (item.publishedDate != null) {
            holder.timeTextView.setVisibility(View.VISIBLE);
            // Date and time are joined with one space, each in its locale format.
            holder.timeTextView.setText(String.format("%s %s", mDateFormat.format(item.publishedDate), mTimeFormat.format(item.publishedDate)));
        } else {
            holder.timeTextView.setVisibility(View.GONE);
        }
        // Html.fromHtml turns markup and entities in the feed text into styled text.
        holder.titleTextView.setText(Html.fromHtml(item.title));
        holder.descriptionTextView.setText(Html.fromHtml(item.contentSnippet));
    }

    public static class ViewHolder {

        @BindView(R.id.photo_image_view)
        ImageView photoImageView;
        @BindView(R.id.placeholder_image_view)
        ImageView placeholderImageView;
        @BindView(R.id.time_text_view)
        TextView timeTextView;
        @BindView(R.id.title_text_view)
        TextView titleTextView;
        @BindView(R.id.description_text_view)
        TextView descriptionTextView;

        /**
         * Set by bindView, not by the view binding.
         */
        Target photoTarget;

    }
}
