/*
 * Draws a notification badge: a filled circle at the top-right of its bounds, with the count
 * centred over those bounds. Nothing is drawn unless the count is positive. Each setter changes a
 * paint or the count and then invalidates so the host redraws. Alpha and colour filters are
 * accepted but have no effect.
 */
package com.brivivel.android.app.widget.notification;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class NotificationDrawable extends Drawable {
    private final Paint circlePaint;
    private final Paint numberPaint;
    private final Rect textBounds;

    /**
     * Zero or a negative count hides the badge entirely.
     */
    private int notificationsAmount;

    public NotificationDrawable() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);

        numberPaint = new Paint();
        numberPaint.setAntiAlias(true);
        numberPaint.setStyle(Paint.Style.FILL);

        textBounds = new Rect();
    }

    @Override
    public void draw(Canvas canvas) {
        // Radius is half the shorter side, so 20x16 bounds give an 8px circle touching the right
        // and top edges.
        int radius = Math.min(getBounds().width(), getBounds().height()) / 2;

        if (notificationsAmount > 0) {
            canvas.drawCircle(getBounds().right - radius, getBounds().top + radius, radius, circlePaint);
            drawNumber(canvas);
        }
    }

    private void drawNumber(Canvas canvas) {
        final String text;
        // Counts above 9 collapse to "9+", so the label is never longer than two characters.
        if (notificationsAmount > 9) {
            text = "9+";
        } else {
            text = Integer.toString(notificationsAmount);
        }

        numberPaint.getTextBounds(text, 0, text.length(), textBounds);

        final float textWidth = numberPaint.measureText(text);

        final float textX = getBounds().left + (getBounds().width() - textWidth) / 2f;
        // The baseline is set so the measured text height sits centred vertically, nudged up by
        // one pixel.
        final float textY = getBounds().top + (getBounds().height() + textBounds.height()) / 2f - 1f;
        canvas.drawText(text, textX, textY, numberPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        //ignored
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        //ignored
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public void setColor(int color) {
        circlePaint.setColor(color);
        invalidateSelf();
    }

    public void setCounterTextSize(float textSizePx) {
        numberPaint.setTextSize(textSizePx);
        invalidateSelf();
    }

    public void setCounterColor(int color) {
        numberPaint.setColor(color);
        invalidateSelf();
    }

    public void setAmount(int notificationsAmount) {
        this.notificationsAmount = notificationsAmount;
        invalidateSelf();
    }

}
