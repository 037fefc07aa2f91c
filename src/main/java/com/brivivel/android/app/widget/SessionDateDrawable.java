/*
 * Draws a date badge for a session: a background over the whole bounds with two centered lines of
 * text, the upper-case short month name of the start above its day of month. The strings are fixed
 * in the constructor from the session's start, in the locale of the context's configuration. A
 * null session or start gives empty strings, so only the background shows. Text sizes follow the
 * bounds on each draw, and setBackgroundSize sets the size reported as intrinsic.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.brivivel.android.app.model.features.items.Session;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.TextStyle;

import java.util.Locale;

/**
 * A session's icon: a calendar leaf with the month of the session's start above its day.
 */
public class SessionDateDrawable extends Drawable {

    private static final int BACKGROUND_COLOR = 0xFFF2F3F5;
    private static final int MONTH_COLOR = 0xFFF44336;
    private static final int DAY_COLOR = 0xDE000000;

    /**
     * Text sizes as fractions of the shorter side of the bounds.
     */
    private static final float MONTH_TEXT_RATIO = 0.2f;
    private static final float DAY_TEXT_RATIO = 0.4f;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint monthPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final String month;
    private final String day;
    /**
     * -1 reports no intrinsic size until setBackgroundSize is called, so the drawable takes
     * whatever bounds its container gives it.
     */
    private int size = -1;

    public SessionDateDrawable(Context context, Session session) {
        final LocalDateTime start = session == null ? null : session.startTime;
        final Locale locale = context.getResources().getConfiguration().locale;
        if (start != null) {
            // The short month name from the java.time port, upper-cased in the same locale; for an
            // English locale March gives "MAR".
            month = start.getMonth().getDisplayName(TextStyle.SHORT, locale).toUpperCase(locale);
            day = String.valueOf(start.getDayOfMonth());
        } else {
            month = "";
            day = "";
        }

        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(BACKGROUND_COLOR);

        monthPaint.setColor(MONTH_COLOR);
        monthPaint.setTextAlign(Paint.Align.CENTER);
        monthPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        dayPaint.setColor(DAY_COLOR);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        dayPaint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
    }

    /**
     * Sets the intrinsic size (width and height) of the icon.
     */
    public void setBackgroundSize(int size) {
        this.size = size;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();
        // Zero-width or zero-height bounds draw nothing at all, not even the background.
        if (bounds.isEmpty()) {
            return;
        }
        canvas.drawRect(bounds, backgroundPaint);

        // The shorter side keeps the text inside non-square bounds; for example 100 by 80 gives
        // side 80, so month text is 16 and day text 32.
        final int side = Math.min(bounds.width(), bounds.height());
        monthPaint.setTextSize(side * MONTH_TEXT_RATIO);
        dayPaint.setTextSize(side * DAY_TEXT_RATIO);

        final Paint.FontMetrics monthMetrics = monthPaint.getFontMetrics();
        final Paint.FontMetrics dayMetrics = dayPaint.getFontMetrics();
        // Line heights run from ascent to descent, so the pair is centered on the full glyph
        // extent and not on the baselines.
        final float monthHeight = monthMetrics.descent - monthMetrics.ascent;
        final float dayHeight = dayMetrics.descent - dayMetrics.ascent;

        // the two lines together, centered
        final float top = bounds.exactCenterY() - (monthHeight + dayHeight) / 2f;
        final float cx = bounds.exactCenterX();
        // Ascent is negative, so top minus ascent puts the month's baseline just far enough down
        // that its glyphs begin at top.
        canvas.drawText(month, cx, top - monthMetrics.ascent, monthPaint);
        // The day line begins where the month line's descent ends, so the two lines stack with no
        // gap.
        canvas.drawText(day, cx, top + monthHeight - dayMetrics.ascent, dayPaint);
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
        // Alpha goes to all three paints, so background and text fade together.
        monthPaint.setAlpha(alpha);
        dayPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        backgroundPaint.setColorFilter(colorFilter);
        monthPaint.setColorFilter(colorFilter);
        dayPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, so callers never treat the badge as opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
