/*
 * Draws one filled circle per color in a horizontal row, left to right from the left padding and
 * centered vertically. Sizes come from dp constants scaled by display density. onMeasure asks for
 * exactly the row plus padding, and onDraw shrinks dots and gaps together when the view is given
 * less room. setTrackColors copies the array and asks for a new layout only when the count
 * changes, since the measured size depends only on the count.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The colors of a session's tracks as a row of dots, one a color.
 */
public class TracksCirclesView extends View {

    private static final int DOT_SIZE_DP = 8;
    private static final int DOT_SPACING_DP = 4;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int[] trackColors = new int[0];
    private final int dotSize;
    private final int dotSpacing;

    public TracksCirclesView(Context context) {
        this(context, null);
    }

    public TracksCirclesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TracksCirclesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final float density = getResources().getDisplayMetrics().density;
        dotSize = Math.round(DOT_SIZE_DP * density);
        dotSpacing = Math.round(DOT_SPACING_DP * density);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setTrackColors(int[] colors) {
        // Copied, so later changes to the caller's array do not show; null is treated as no
        // colors.
        int[] newColors = colors == null ? new int[0] : colors.clone();
        boolean resize = newColors.length != trackColors.length;
        trackColors = newColors;
        if (resize) {
            requestLayout();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int count = trackColors.length;
        // For example 3 colors at density 2 give dots of 16 px and gaps of 8 px, so 3*16 + 2*8 =
        // 64 px.
        final int contentWidth = count == 0 ? 0 : count * dotSize + (count - 1) * dotSpacing;
        setMeasuredDimension(
                resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(dotSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int count = trackColors.length;
        if (count == 0) {
            return;
        }

        final int availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        final int availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // shrink the dots when the row does not fit
        float size = Math.min(dotSize, availableHeight);
        float spacing = dotSpacing;
        float needed = count * size + (count - 1) * spacing;
        if (needed > availableWidth && needed > 0) {
            // For example 64 px needed in 32 px available gives a scale of 0.5, so dots of 8 px
            // and gaps of 4 px.
            float scale = availableWidth / needed;
            size *= scale;
            spacing *= scale;
        }
        // No room at all, for example zero height inside the padding, draws nothing.
        if (size <= 0) {
            return;
        }

        final float radius = size / 2f;
        final float cy = getPaddingTop() + availableHeight / 2f;
        float cx = getPaddingLeft() + radius;
        for (int color : trackColors) {
            paint.setColor(color);
            canvas.drawCircle(cx, cy, radius, paint);
            // Each center moves on by one dot width plus one gap.
            cx += size + spacing;
        }
    }
}
