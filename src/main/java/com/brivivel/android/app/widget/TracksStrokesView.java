/*
 * Draws an int array of colors as equal stripes filling the padded content area. setTrackColors
 * stores a copy and invalidates, onMeasure asks for a small default size plus padding, and onDraw
 * chooses the stacking direction from the content's shape each time it draws.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The colors of a session's tracks as one stroke cut into equal stripes, one a color:
 * stacked top to bottom when the view is taller than wide (the usual thin bar beside an
 * item), side by side otherwise.
 */
public class TracksStrokesView extends View {

    /**
     * Sizes in dp, turned into pixels once in the constructor; at density 2 the view asks for 8 x
     * 48 px plus padding.
     */
    private static final int DEFAULT_WIDTH_DP = 4;
    private static final int DEFAULT_HEIGHT_DP = 24;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Never null: setTrackColors swaps null for an empty array, so onDraw can read its length
     * without a check.
     */
    private int[] trackColors = new int[0];
    private final int defaultWidth;
    private final int defaultHeight;

    public TracksStrokesView(Context context) {
        this(context, null);
    }

    public TracksStrokesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TracksStrokesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float density = getResources().getDisplayMetrics().density;
        defaultWidth = Math.round(DEFAULT_WIDTH_DP * density);
        defaultHeight = Math.round(DEFAULT_HEIGHT_DP * density);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setTrackColors(int[] colors) {
        // The clone means later writes to the caller's array show nothing until the colors are set
        // again.
        trackColors = colors == null ? new int[0] : colors.clone();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default unless the spec is EXACTLY, or AT_MOST with a smaller
        // limit.
        setMeasuredDimension(
                resolveSize(defaultWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int count = trackColors.length;
        if (count == 0) {
            return;
        }

        final float left = getPaddingLeft();
        final float top = getPaddingTop();
        final float right = getWidth() - getPaddingRight();
        final float bottom = getHeight() - getPaddingBottom();
        // Padding as large as the view leaves no area, and drawing on would give a zero or
        // negative step.
        if (right <= left || bottom <= top) {
            return;
        }

        // A square area counts as vertical because of >=.
        final boolean vertical = bottom - top >= right - left;
        // Example: 48 px of content and 3 colors give a step of 16, so the stripes span 0-16,
        // 16-32 and 32-48.
        final float step = (vertical ? bottom - top : right - left) / count;

        for (int i = 0; i < count; i++) {
            paint.setColor(trackColors[i]);
            if (vertical) {
                // The last stripe ends exactly at the edge so float rounding of step * count
                // leaves no unpainted sliver.
                canvas.drawRect(left, top + step * i, right, i == count - 1 ? bottom : top + step * (i + 1), paint);
            } else {
                canvas.drawRect(left + step * i, top, i == count - 1 ? right : left + step * (i + 1), bottom, paint);
            }
        }
    }
}
