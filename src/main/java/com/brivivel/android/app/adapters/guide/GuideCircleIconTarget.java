/*
 * Picasso target that fills a rounded image view with the loaded bitmap, or with the placeholder
 * or error drawable Picasso passes in. All three callbacks set FIT_CENTER scaling before swapping
 * the image.
 */
package com.brivivel.android.app.adapters.guide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.brivivel.android.app.R;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;

public class GuideCircleIconTarget implements Target {


    private RoundedImageView imageView;
    private int mPlaceholderColor;

    public GuideCircleIconTarget(RoundedImageView imageView) {
        this.imageView = imageView;
        mPlaceholderColor = imageView.getContext().getResources().getColor(R.color.feature_list_placeholder);
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The scale type is set again on every load because a placeholder shown earlier goes
        // through the same view and settings.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // A failure goes through the placeholder path, so the error drawable Picasso passes
        // replaces whatever the view showed before.
        setPlaceholder(errorDrawable);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        setPlaceholder(placeHolderDrawable);
    }

    private void setPlaceholder(Drawable placeholder) {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageDrawable(placeholder);
    }
}
