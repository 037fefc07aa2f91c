/*
 * Draws a rule-of-thirds grid: two vertical and two horizontal lines in pale grey that split the
 * view into a 3 by 3 grid. Nothing is drawn beneath the lines.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.brivivel.android.app.R;

public class CameraGridView extends View {
    private Paint mPaint = new Paint();

    public CameraGridView(Context context) {
        this(context, null);
    }

    public CameraGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.pale_grey));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas size is used, not the view's measured size.
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        int offsetX = width / 3;
        // Example: 300 by 600 puts the vertical lines at x = 100 and 200 and the horizontal ones
        // at y = 200 and 400.
        int offsetY = height / 3;

        // vertical
        canvas.drawLine(offsetX, 0, offsetX, height, mPaint);
        // Measuring from the far edge keeps the lines symmetric after integer division: a width of
        // 301 puts them at 100 and 201.
        canvas.drawLine(width - offsetX, 0, width - offsetX, height, mPaint);

        // horizontal
        canvas.drawLine(0, offsetY, width, offsetY, mPaint);
        canvas.drawLine(0, height - offsetY, width, height - offsetY, mPaint);
    }
}
