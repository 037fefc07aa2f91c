/*
 * Cuts out the centred square whose side is the shorter dimension. For example, a 300x200 source
 * gives offsets x 50 and y 0 and a 200x200 result. A square source comes back unchanged; otherwise
 * the source is recycled when a distinct bitmap is returned.
 */
package com.brivivel.android.app.transformation;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/** Crops the middle square out of an image (the side is the image's shorter side). */
public class CropSquareTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        final int size = Math.min(source.getWidth(), source.getHeight());
        if (size == source.getWidth() && size == source.getHeight()) {
            return source;
        }
        final int x = (source.getWidth() - size) / 2;
        final int y = (source.getHeight() - size) / 2;
        final Bitmap result = Bitmap.createBitmap(source, x, y, size, size);
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "square()";
    }
}
