/*
 * Draws a horizontal bar: a rounded rectangle filled with a left-to-right gradient up to
 * rating/maxRating of the width, plus a background-colored shape with curved ends filling the rest
 * after a 1dp gap. Geometry and shader are rebuilt on size change and in setRating and
 * setMaxRating. The color setters rebuild only the shader or the leader paint. In the layout
 * editor, the rating is preset to 80 of 100.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;

public class RatingBarView extends View {

    private Paint paint;
    private RectF ratingRect;
    private int startColor = 0xFFFD7E14;
    private int endColor = 0xFFFFB42C;
    private int backgroundColor = 0xFFF0F2F5;
    private int rating = 0;
    private int maxRating = 100;

    private int gapDistance;
    private Paint ratingToLeaderPaint;
    private Path ratingToLeaderPath;

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(
                    attrs, R.styleable.RatingBarView, defStyleAttr, defStyleRes);
            try {
                // Styled attributes are read by index: 2 start color, 1 end color, 0 background.
                // Each falls back to the field's default.
                startColor = a.getColor(2, startColor);
                endColor = a.getColor(1, endColor);
                backgroundColor = a.getColor(0, backgroundColor);
                if (isInEditMode()) {
                    rating = 80;
                    maxRating = 100;
                }
            } finally {
                a.recycle();
            }
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);

        ratingToLeaderPaint = new Paint();
        ratingToLeaderPaint.setAntiAlias(true);
        ratingToLeaderPaint.setDither(true);
        ratingToLeaderPaint.setStyle(Paint.Style.FILL);
        ratingToLeaderPaint.setColor(backgroundColor);

        // The gap between fill and leader, converted from 1dp to pixels.
        gapDistance = Utils.dipToPixels(getContext(), 1);
    }

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateRatingBarViews();
        updateGradientPaint();
    }

    private void updateRatingBarViews() {
        // Example: width 300, maxRating 100, rating 80 gives 3 × 80 = 240px of fill. No clamping
        // happens, so a rating above maxRating gives a fill wider than the view.
        float ratingWidth = ((float) getWidth() / maxRating) * rating;
        ratingRect = new RectF(0, 0, ratingWidth, getHeight());
        // With 240px filled, the remaining 60px exceeds the gap, so a leader shape is built.
        // Otherwise nothing is drawn beyond the fill.
        if ((getWidth() - ratingWidth) > gapDistance) {
            ratingToLeaderPath = new Path();
            // With no fill, the leader starts half the height in and curves through the left
            // edge's midpoint, giving a rounded left cap. Otherwise it starts one gap past the
            // fill, with its left edge curving right by half the height.
            if (rating == 0) {
                ratingToLeaderPath.moveTo(getHeight() / 2f, 0);
                ratingToLeaderPath.quadTo(0, getHeight() / 2f, getHeight() / 2f, getHeight());
            } else {
                ratingToLeaderPath.moveTo(ratingWidth + gapDistance, 0);
                ratingToLeaderPath.quadTo(ratingWidth + gapDistance + (getHeight() / 2), getHeight() / 2f, ratingWidth + gapDistance, getHeight());
            }
            // The bottom edge runs to half the height short of the right edge, then curves through
            // the right edge's midpoint back to the top. close() adds the top edge.
            ratingToLeaderPath.lineTo(getWidth() - (getHeight() / 2), getHeight());
            ratingToLeaderPath.quadTo(getWidth(), getHeight() / 2f, getWidth() - (getHeight() / 2), 0);
            ratingToLeaderPath.close();
        } else
            ratingToLeaderPath = null;
    }

    private void updateGradientPaint() {
        float distance = ((float) getWidth() / maxRating) * rating;
        // The gradient spans only the filled length, so the end color lands at the fill's right
        // edge. CLAMP holds the edge colors outside that span.
        Shader shader = new LinearGradient(0, 0, distance, 0, startColor, endColor, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Corner radii of half the height give fully rounded ends to the fill.
        canvas.drawRoundRect(ratingRect, getHeight() / 2, getHeight() / 2, paint);
        if (ratingToLeaderPath != null) {
            canvas.drawPath(ratingToLeaderPath, ratingToLeaderPaint);
        }
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
        updateGradientPaint();
        invalidate();
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
        updateGradientPaint();
        invalidate();
    }

    /**
     * Only the leader paint depends on this color, so no geometry or shader rebuild is needed.
     */
    public void setBarBackgroundColor(int backGroundColor) {
        this.backgroundColor = backGroundColor;
        ratingToLeaderPaint.setColor(backGroundColor);
        invalidate();
    }

    public void setRating(int rating) {
        this.rating = rating;
        updateRatingBarViews();
        updateGradientPaint();
        invalidate();
    }

    public void setMaxRating(int maxRating) {
        this.maxRating = maxRating;
        updateRatingBarViews();
        updateGradientPaint();
        invalidate();
    }
}
