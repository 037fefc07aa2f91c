package com.brivivel.android.app.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Makes an image square without cropping it: the image is drawn in the middle of a transparent square whose side
 * is the image's longer side. Logos and avatars shown in round frames keep all of their content.
 */
public class SquareInsetsTransformation implements Transformation {

    public static final SquareInsetsTransformation instance = new SquareInsetsTransformation();

    @Override
    public Bitmap transform(Bitmap source) {
        final int width = source.getWidth();
        final int height = source.getHeight();
        if (width == height) {
            return source;
        }
        final int size = Math.max(width, height);
        final Bitmap.Config config = source.getConfig() != null ? source.getConfig() : Bitmap.Config.ARGB_8888;
        final Bitmap result = Bitmap.createBitmap(size, size,
                config == Bitmap.Config.RGB_565 ? Bitmap.Config.ARGB_8888 : config);
        final Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, (size - width) / 2f, (size - height) / 2f, new Paint(Paint.FILTER_BITMAP_FLAG));
        source.recycle();
        return result;
    }

    @Override
    public String key() {
        return "squareInsets()";
    }
}
