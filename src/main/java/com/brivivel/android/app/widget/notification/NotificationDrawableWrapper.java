/*
 * Wraps a drawable and paints a NotificationDrawable badge over its top-right corner. The
 * wrapper's own bounds can grow so a badge on an oval image extends past the image, while the
 * wrapped drawable keeps the requested bounds. The copy methods swap the image but share one badge
 * instance, so badge settings reach every copy.
 */
package com.brivivel.android.app.widget.notification;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawableWrapper;

import com.makeramen.roundedimageview.RoundedDrawable;

@SuppressLint("RestrictedApi")
public class NotificationDrawableWrapper extends DrawableWrapper {

    /**
     * By default the badge side is a quarter of the shorter side of the first bounds.
     */
    private static final int NOTIFICATION_PROPORTION = 4;

    private final NotificationDrawable notificationDrawable;
    private final boolean isOvalWrapped;

    private boolean showNotificationIcon = true;

    private NotificationDrawableWrapper(Drawable wrappedDrawable, NotificationDrawable notificationDrawable, boolean isOvalWrapped) {
        super(wrappedDrawable);
        this.notificationDrawable = notificationDrawable;
        this.isOvalWrapped = isOvalWrapped;
    }

    public NotificationDrawableWrapper(Drawable wrappedDrawable) {
        this(wrappedDrawable, new NotificationDrawable(), false);
    }

    public NotificationDrawableWrapper copyWithOvalBitmap(Bitmap bitmap) {
        RoundedDrawable drawable = RoundedDrawable.fromBitmap(bitmap);
        drawable.setOval(true);
        // Reuses the same badge drawable, so its count and colours carry over.
        return new NotificationDrawableWrapper(drawable, notificationDrawable, true);
    }

    public NotificationDrawableWrapper copyWithDrawable(Drawable wrappedDrawable) {
        return new NotificationDrawableWrapper(wrappedDrawable, notificationDrawable, this.isOvalWrapped);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        Rect bounds = this.notificationDrawable.getBounds();
        int width = Math.abs(right - left);
        int height = Math.abs(bottom - top);

        // Empty badge bounds mean no size has been set, so 100x80 gives a 20x20 badge.
        if (bounds.width() == 0 && bounds.height() == 0) {
            int size = Math.min(width, height) / NOTIFICATION_PROPORTION;
            bounds.set(0, 0, size, size);
        } else {
            if (isOvalWrapped) {
                // An oval image grows by half the badge's excess over a quarter side: width 100
                // with a 30px badge gives 100 + (30 - 25) / 2 = 102.
                width += (bounds.width() - width / NOTIFICATION_PROPORTION) / 2;
                height += (bounds.height() - height / NOTIFICATION_PROPORTION) / 2;
            }
        }

        super.setBounds(left, top, left + width, top + height);
        // Called after super.setBounds, which can pass the enlarged bounds to the wrapped
        // drawable, so the image ends up with the caller's bounds.
        getWrappedDrawable().setBounds(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (showNotificationIcon) {
            canvas.save();
            // Shifts the origin so the badge's right edge meets the wrapper's right edge at the
            // top.
            canvas.translate(getBounds().right - notificationDrawable.getBounds().width(), 0);
            notificationDrawable.draw(canvas);
            canvas.restore();
        }
    }

    public void setNotificationColor(int color) {
        notificationDrawable.setColor(color);
    }

    public void setShowNotificationIcon(boolean show) {
        if (showNotificationIcon != show) {
            this.showNotificationIcon = show;
            invalidateSelf();
        }
    }

    public void setNotificationSize(int sizePx) {
        notificationDrawable.setBounds(0, 0, sizePx, sizePx);
        invalidateSelf();
    }

    public void setCounterTextSize(float textSizePx) {
        notificationDrawable.setCounterTextSize(textSizePx);
    }

    public void setCounterColor(int color) {
        notificationDrawable.setCounterColor(color);
    }

    public void setNotificationsAmount(int notificationsAmount) {
        notificationDrawable.setAmount(notificationsAmount);
        invalidateSelf();
    }

}
