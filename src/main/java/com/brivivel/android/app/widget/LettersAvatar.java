package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * The default avatar: a person's initials (or any short text, e.g. "+5") in white, centered on
 * a colored square or circle.
 */
public class LettersAvatar extends Drawable {

    /** fills the whole bounds; the image view rounds it if it wants */
    public static final int SHAPE_RECT = 0;
    /** a circle in the middle of the bounds */
    public static final int SHAPE_OVAL = 1;

    /** text size relative to the avatar's size, when none is set */
    private static final float TEXT_SIZE_RATIO = 0.4f;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    private final String text;
    private int shape = SHAPE_RECT;
    private int size = -1;
    private float textSize = -1f;

    public LettersAvatar(Context context, int color, String text) {
        this.text = text == null ? "" : text;

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(color);

        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    /**
     * Sets the intrinsic size (width and height) of the avatar; the text is sized to it.
     */
    public void setSize(int size) {
        this.size = size;
        this.textSize = -1f;
        invalidateSelf();
    }

    /**
     * Sets the intrinsic size (width and height) of the avatar, keeping the text size.
     */
    public void setBackgroundSize(int size) {
        this.size = size;
        invalidateSelf();
    }

    /**
     * @param textSize text size in pixels
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidateSelf();
    }

    /**
     * @param shape {@link #SHAPE_RECT} or {@link #SHAPE_OVAL}
     */
    public void setShape(int shape) {
        this.shape = shape;
        invalidateSelf();
    }

    /**
     * Draws the avatar into a new bitmap of its size (or of its bounds when it has no size).
     */
    public Bitmap getBitmap() {
        int width = size > 0 ? size : getBounds().width();
        int height = size > 0 ? size : getBounds().height();
        width = Math.max(1, width);
        height = Math.max(1, height);

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Rect oldBounds = new Rect(getBounds());
        setBounds(0, 0, width, height);
        draw(canvas);
        setBounds(oldBounds);
        return bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }

        final float cx = bounds.exactCenterX();
        final float cy = bounds.exactCenterY();
        final int side = Math.min(bounds.width(), bounds.height());

        if (shape == SHAPE_OVAL) {
            canvas.drawCircle(cx, cy, side / 2f, backgroundPaint);
        } else {
            canvas.drawRect(bounds, backgroundPaint);
        }

        if (text.length() > 0) {
            textPaint.setTextSize(textSize > 0 ? textSize : side * TEXT_SIZE_RATIO);
            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            canvas.drawText(text, cx, cy - textBounds.exactCenterY(), textPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }

    @Override
    public void setAlpha(int alpha) {
        backgroundPaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        textPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
