/*
 * Shows a small pill with the upper-case "now" string only while the current time lies in the
 * interval from start (inclusive) to end (exclusive), the times read as local in the given zone or
 * in the device's zone. update compares the clock with the interval, sets the visibility and,
 * while the view is attached, posts itself again toward the next boundary, between one second and
 * one minute ahead. Attaching posts an update, detaching drops the pending one, and setInterval
 * runs an update at once.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.brivivel.android.app.R;

import org.threeten.bp.Duration;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

import java.util.Locale;

/**
 * The "now" mark of a session: shown while the session is going on (its interval is in the
 * session's time zone) and hidden otherwise; it shows or hides itself when the session starts
 * or ends while the view is on screen.
 */
public class SessionNowView extends AppCompatTextView {

    private static final int BACKGROUND_COLOR = 0xFFF44336;
    /**
     * Bounds for the re-check delay; the one-minute cap means a far-off start is re-checked every
     * minute instead of being posted far ahead.
     */
    private static final long MAX_CHECK_DELAY = 60_000L;
    private static final long MIN_CHECK_DELAY = 1_000L;

    private LocalDateTime start;
    private LocalDateTime end;
    private ZoneId zoneId;

    /**
     * One instance, so removeCallbacks can find and drop the copy that postDelayed queued.
     */
    private final Runnable updateRunnable = this::update;

    public SessionNowView(Context context) {
        this(context, null);
    }

    public SessionNowView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SessionNowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final float density = getResources().getDisplayMetrics().density;

        // Text set in layout XML is kept; only an empty text gets the default string.
        if (getText().length() == 0) {
            setText(context.getString(R.string.now).toUpperCase(Locale.getDefault()));
        }
        setTextColor(0xFFFFFFFF);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
        setPadding(Math.round(6 * density), Math.round(2 * density),
                Math.round(6 * density), Math.round(2 * density));

        GradientDrawable background = new GradientDrawable();
        background.setColor(BACKGROUND_COLOR);
        background.setCornerRadius(2 * density);
        ViewCompat.setBackground(this, background);

        // Hidden until an update finds the interval running.
        setVisibility(GONE);
    }

    /**
     * Sets the session's interval, local times in {@code zoneId} (the device's zone if null).
     */
    public void setInterval(LocalDateTime start, LocalDateTime end, ZoneId zoneId) {
        this.start = start;
        this.end = end;
        this.zoneId = zoneId;
        update();
    }

    private void update() {
        // Drops any queued check, so at most one is pending however often update is called.
        removeCallbacks(updateRunnable);

        if (start == null || end == null) {
            setVisibility(GONE);
            return;
        }

        final LocalDateTime now = LocalDateTime.now(zoneId != null ? zoneId : ZoneId.systemDefault());
        final boolean isNow = !now.isBefore(start) && now.isBefore(end);
        // Both times are needed to show the mark; missing either one hides it and schedules
        // nothing.
        setVisibility(isNow ? VISIBLE : GONE);

        // check again when the session starts or ends
        final LocalDateTime next = now.isBefore(start) ? start : (now.isBefore(end) ? end : null);
        if (next != null && isAttachedToWindowCompat()) {
            // Half a second past the boundary, so the check lands after it; a start 10 minutes
            // away gives 600500 ms, capped to 60000, and one 200 ms away gives 700, raised to
            // 1000.
            long delay = Duration.between(now, next).toMillis() + MIN_CHECK_DELAY / 2;
            postDelayed(updateRunnable, Math.max(MIN_CHECK_DELAY, Math.min(MAX_CHECK_DELAY, delay)));
        }
    }

    private boolean isAttachedToWindowCompat() {
        // The window token is non-null only while the view is attached to a window.
        return getWindowToken() != null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Posted, so the update runs on a later message-loop turn, when the view is attached and
        // can schedule its next check.
        post(updateRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(updateRunnable);
        super.onDetachedFromWindow();
    }
}
