/*
 * Draws a circular progress arc centred in the padded area. In indeterminate mode onDraw works the
 * arc out from the time since animationStart and posts another frame while the view and its window
 * are visible, so it animates without an Animator. In determinate mode it draws a faint full ring
 * and an arc from the top for the progress. Color, stroke width and mode come from the theme's
 * accent and the view's styled attributes, and show and hide fade alpha with the view's property
 * animator and set the visibility.
 */
package com.brivivel.android.app.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.brivivel.android.app.R;

/**
 * Material-style circular progress: a spinning arc while indeterminate, otherwise an arc that
 * fills clockwise with the progress value (0..100) over a faint track.
 * {@link #show()} and {@link #hide()} fade the view in and out.
 */
public class MaterialProgressView extends View {

    private static final int DEFAULT_SIZE_DP = 40;
    private static final int DEFAULT_STROKE_DP = 3;
    /**
     * Used only when the theme gives no color for colorAccent.
     */
    private static final int DEFAULT_COLOR = 0xFF2196F3;
    private static final int MAX_PROGRESS = 100;

    /** one "grow and shrink" cycle of the indeterminate arc */
    private static final long CYCLE_DURATION = 1333L;
    /** one full turn of the indeterminate arc */
    private static final long ROTATION_DURATION = 2000L;
    /**
     * Degrees; each indeterminate cycle grows the arc from 20 to 280 and shrinks it back.
     */
    private static final float MIN_SWEEP = 20f;
    private static final float MAX_SWEEP = 280f;

    private static final long FADE_DURATION = 200L;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    private final DecelerateInterpolator interpolator = new DecelerateInterpolator();

    /**
     * Pixels, used for both sides in onMeasure; 40 dp at density 3 gives 120 px.
     */
    private int defaultSize;
    private boolean indeterminate;
    private int progress;
    /**
     * Uptime in ms where the indeterminate timeline begins; resetting it starts the arc again from
     * its shortest.
     */
    private long animationStart;

    public MaterialProgressView(Context context) {
        this(context, null);
    }

    public MaterialProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final float density = getResources().getDisplayMetrics().density;
        defaultSize = Math.round(DEFAULT_SIZE_DP * density);

        int color = resolveAccentColor(context);
        float strokeWidth = DEFAULT_STROKE_DP * density;
        indeterminate = true;

        // The styled attributes override the theme accent and the defaults; recycling in finally
        // frees the TypedArray even if a getter throws.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialProgressView, defStyleAttr, 0);
        try {
            color = a.getColor(R.styleable.MaterialProgressView_mpvColor, color);
            strokeWidth = a.getDimension(R.styleable.MaterialProgressView_mpvStrokeWidth, strokeWidth);
            indeterminate = a.getBoolean(R.styleable.MaterialProgressView_mpvIndeterminate, indeterminate);
        } finally {
            a.recycle();
        }

        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(strokeWidth);

        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        setColor(color);
        animationStart = SystemClock.uptimeMillis();
    }

    private static int resolveAccentColor(Context context) {
        TypedValue value = new TypedValue();
        // With resolveRefs true a reference is followed to its value; the type range check keeps a
        // value that is not a plain color int from being used as a color.
        if (context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return DEFAULT_COLOR;
    }

    private void setColor(int color) {
        arcPaint.setColor(color);
        trackPaint.setColor(color);
        // the track is the same color, faint
        trackPaint.setAlpha(Math.round(Color.alpha(color) * 0.2f));
        invalidate();
    }

    public void setIndeterminate(boolean indeterminate) {
        if (this.indeterminate != indeterminate) {
            this.indeterminate = indeterminate;
            // Restarting the timeline makes a new spin begin from the shortest arc.
            animationStart = SystemClock.uptimeMillis();
            invalidate();
        }
    }

    /**
     * Sets the progress in percents (0..100) and switches the view to the determinate mode.
     */
    public void setProgressValue(int progress) {
        // Clamps, so 150 draws as 100 and -5 as 0.
        progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        indeterminate = false;
        this.progress = progress;
        invalidate();
    }

    /**
     * Shows the view with a short fade in.
     */
    public void show() {
        show(false);
    }

    /**
     * Shows the view; with {@code immediately} the view appears at once, without the fade in.
     */
    public void show(boolean immediately) {
        animate().cancel();
        // Cancelling first also drops the end action of a running hide, which would otherwise set
        // GONE after this show. A view already fully shown needs no fade.
        if (immediately || getVisibility() == VISIBLE && getAlpha() == 1f) {
            setAlpha(1f);
            setVisibility(VISIBLE);
            return;
        }
        // Only a hidden view starts from alpha 0; a visible one that is part faded continues from
        // its current alpha.
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
        }
        // setListener(null) clears any listener left on this view's shared ViewPropertyAnimator by
        // other code.
        animate().alpha(1f)
                .setDuration(FADE_DURATION)
                .setInterpolator(interpolator)
                .setListener(null)
                .start();
    }

    /**
     * Hides the view (it becomes {@link #GONE}) after a short fade out.
     */
    public void hide() {
        animate().cancel();
        // A hidden or detached view gets no fade; alpha is set back to 1 so showing it later by
        // visibility alone makes it opaque.
        if (getVisibility() != VISIBLE || !ViewCompat.isAttachedToWindow(this)) {
            setVisibility(GONE);
            setAlpha(1f);
            return;
        }
        animate().alpha(0f)
                .setDuration(FADE_DURATION)
                .setInterpolator(interpolator)
                .withEndAction(() -> {
                    // Runs only if the fade ends normally: a cancel in show drops it, so show
                    // never ends in GONE.
                    setVisibility(GONE);
                    setAlpha(1f);
                })
                .start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = resolveSize(defaultSize + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(defaultSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float contentW = w - getPaddingLeft() - getPaddingRight();
        float contentH = h - getPaddingTop() - getPaddingBottom();
        // The stroke is centred on the path, half of it outside; taking off the full width keeps
        // it inside. A 120 px content with stroke 9 gives diameter 111 and bounds 4.5 to 115.5.
        float diameter = Math.min(contentW, contentH) - arcPaint.getStrokeWidth();
        float cx = getPaddingLeft() + contentW / 2f;
        float cy = getPaddingTop() + contentH / 2f;
        arcBounds.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // onDraw stops posting frames while hidden, so this restarts the spin when the view
            // becomes visible.
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // No size yet, or a stroke at least as wide as the content: nothing fits.
        if (arcBounds.width() <= 0) {
            return;
        }

        if (indeterminate) {
            drawIndeterminate(canvas);
            // keep spinning while shown
            if (getVisibility() == VISIBLE && getWindowVisibility() == VISIBLE) {
                // Frames stop once the view or window is hidden; onVisibilityChanged starts them
                // again.
                ViewCompat.postInvalidateOnAnimation(this);
            }
        } else {
            canvas.drawArc(arcBounds, 0, 360, false, trackPaint);
            if (progress > 0) {
                // -90 starts at the top; progress 25 sweeps 90 degrees clockwise.
                canvas.drawArc(arcBounds, -90, 360f * progress / MAX_PROGRESS, false, arcPaint);
            }
        }
    }

    private void drawIndeterminate(Canvas canvas) {
        long elapsed = SystemClock.uptimeMillis() - animationStart;

        // Example: 2500 ms elapsed gives 500 of 2000, a quarter turn of 90 degrees.
        float rotation = 360f * (elapsed % ROTATION_DURATION) / ROTATION_DURATION;

        long cycles = elapsed / CYCLE_DURATION;
        float cycleFraction = (float) (elapsed % CYCLE_DURATION) / CYCLE_DURATION;

        // every cycle the arc head runs ahead (grows), then its tail catches up (shrinks);
        // each cycle starts where the previous one has left the tail
        float cycleOffset = (cycles * (MAX_SWEEP - MIN_SWEEP)) % 360f;
        float start;
        float sweep;
        // First half: the tail rests at cycleOffset while the head eases from 20 to 280 degrees
        // ahead. Second half: the tail moves 260 while the sweep drops to 20, so the head stays at
        // offset + 280 and the tail ends at offset + 260, where the next cycle's offset begins;
        // after 2 cycles the offset is 520 % 360 = 160.
        if (cycleFraction < 0.5f) {
            float f = interpolator.getInterpolation(cycleFraction * 2f);
            start = cycleOffset;
            sweep = MIN_SWEEP + (MAX_SWEEP - MIN_SWEEP) * f;
        } else {
            float f = interpolator.getInterpolation((cycleFraction - 0.5f) * 2f);
            start = cycleOffset + (MAX_SWEEP - MIN_SWEEP) * f;
            sweep = MAX_SWEEP - (MAX_SWEEP - MIN_SWEEP) * f;
        }

        // Canvas angle 0 points right, so -90 puts the arc's zero at the top.
        canvas.drawArc(arcBounds, rotation + start - 90f, sweep, false, arcPaint);
    }
}
