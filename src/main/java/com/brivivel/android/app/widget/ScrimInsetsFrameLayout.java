/*
 * Takes the window insets the system hands down, keeps a copy and paints the inset foreground
 * drawable over the bands they leave along the four edges. fitSystemWindows stores the insets,
 * turns drawing on only when there is a drawable, schedules a redraw and passes a copy to the
 * callback. draw then reads the stored insets on every frame, after the children are drawn. A
 * callback set after insets have arrived gets the last ones at once.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brivivel.android.app.R;

/**
 * {@link FrameLayout} that takes the system window insets (status and navigation bars) for
 * itself: it draws its inset foreground (attribute {@code insetForeground}, the design library's) over the inset
 * areas and tells the {@link OnInsetsCallback}, which lays its content out around them.
 */
public class ScrimInsetsFrameLayout extends FrameLayout {

    public interface OnInsetsCallback {
        void onInsetsChanged(Rect insets);
    }

    /**
     * Reused for each of the four bands in every draw, so drawing allocates nothing.
     */
    private final Rect tempRect = new Rect();

    private Drawable insetForeground;
    /**
     * Null until the first fitSystemWindows; until then draw paints no bands and a new callback is
     * not called.
     */
    private Rect insets;
    private OnInsetsCallback onInsetsCallback;

    public ScrimInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrimInsetsFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrimInsetsFrameLayout, defStyleAttr, 0);
        try {
            insetForeground = a.getDrawable(R.styleable.ScrimInsetsFrameLayout_insetForeground);
        } finally {
            a.recycle();
        }
        // Drawing stays off until insets arrive, since there is nothing to paint over before that.
        setWillNotDraw(true);
    }

    public void setOnInsetsCallback(OnInsetsCallback onInsetsCallback) {
        this.onInsetsCallback = onInsetsCallback;
        if (onInsetsCallback != null && insets != null) {
            // A copy, so the callback cannot change the stored insets that draw uses.
            onInsetsCallback.onInsetsChanged(new Rect(insets));
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    protected boolean fitSystemWindows(Rect insets) {
        // Copied because the caller's Rect is not kept and may be reused.
        this.insets = new Rect(insets);
        setWillNotDraw(insetForeground == null);
        // Redraws at the next animation frame, so the bands match the new insets.
        ViewCompat.postInvalidateOnAnimation(this);
        if (onInsetsCallback != null) {
            onInsetsCallback.onInsetsChanged(new Rect(insets));
        }
        // Returning true consumes the insets, so the children are not given them.
        return true; // the insets are taken here
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (insets == null || insetForeground == null) {
            return;
        }

        final int width = getWidth();
        final int height = getHeight();
        final int sc = canvas.save();
        // Undoes the scroll offset, so the bands stay at the view's edges while its content
        // scrolls.
        canvas.translate(getScrollX(), getScrollY());

        // top
        tempRect.set(0, 0, width, insets.top);
        drawForeground(canvas);
        // bottom
        tempRect.set(0, height - insets.bottom, width, height);
        drawForeground(canvas);
        // left
        tempRect.set(0, insets.top, insets.left, height - insets.bottom);
        // The left and right bands run only between the top and bottom bands, so no corner is
        // painted twice.
        drawForeground(canvas);
        // right
        tempRect.set(width - insets.right, insets.top, width, height - insets.bottom);
        drawForeground(canvas);

        canvas.restoreToCount(sc);
    }

    private void drawForeground(Canvas canvas) {
        // A zero inset gives an empty band, for example top 0 gives height 0, and nothing is drawn
        // for it.
        if (tempRect.isEmpty()) {
            return;
        }
        insetForeground.setBounds(tempRect);
        insetForeground.draw(canvas);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (insetForeground != null) {
            // Lets the drawable's own invalidations reach this view while it is attached; the
            // callback is cleared again on detach.
            insetForeground.setCallback(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (insetForeground != null) {
            insetForeground.setCallback(null);
        }
    }
}
