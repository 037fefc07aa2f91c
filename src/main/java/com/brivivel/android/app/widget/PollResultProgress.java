/*
 * Lays out one horizontal row of three text views: a letter in the secondary color, the option
 * text taking the remaining width, and a right-aligned percentage. Behind them it paints a rounded
 * track across the whole view and a bar over part of it, in a faint tint of the theme accent.
 * setProgress clamps the share, writes the percentage text and asks for a redraw. onDraw then
 * sizes the bar from the stored value.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * One option of a finished quick poll: its letter, its text and its share of the votes, over a
 * bar that fills as much of the width as the share.
 */
public class PollResultProgress extends LinearLayout {

    private static final int TRACK_COLOR = 0x0F000000;
    private static final int BAR_COLOR = 0x332196F3;
    private static final int TEXT_COLOR = 0xDE000000;
    private static final int SECONDARY_TEXT_COLOR = 0x8A000000;

    private final TextView letterView;
    private final TextView textView;
    private final TextView percentView;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF barRect = new RectF();
    private final float cornerRadius;

    private int progress;

    public PollResultProgress(Context context) {
        this(context, null);
    }

    public PollResultProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PollResultProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final float density = getResources().getDisplayMetrics().density;
        final int padding = Math.round(12 * density);
        final int spacing = Math.round(8 * density);
        cornerRadius = 2 * density;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // ViewGroups skip onDraw by default, so without this neither the track nor the bar would
        // be painted.
        setWillNotDraw(false);
        // The 12dp default applies only when no side has padding, so any padding given in XML,
        // even on one side, is kept as is.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            setPadding(padding, padding, padding, padding);
        }

        letterView = createText(context, SECONDARY_TEXT_COLOR);
        textView = createText(context, TEXT_COLOR);
        percentView = createText(context, SECONDARY_TEXT_COLOR);
        percentView.setGravity(Gravity.END);

        LayoutParams letterParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        letterParams.rightMargin = spacing;
        addView(letterView, letterParams);

        // Zero width with weight 1 lets the option text take all the space left by the letter and
        // the percentage, wrapping rather than pushing the percentage off the row.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        LayoutParams percentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        percentParams.leftMargin = spacing;
        addView(percentView, percentParams);

        trackPaint.setColor(TRACK_COLOR);
        barPaint.setColor(resolveBarColor(context));

        // Starts at zero so that the percentage shows "0%" before any result is set.
        setProgress(0);
    }

    /** the theme's accent, faint, so that the texts stay readable over the bar */
    private static int resolveBarColor(Context context) {
        TypedValue value = new TypedValue();
        // Falls back to BAR_COLOR when the theme has no colorAccent or it resolves to something
        // other than a plain color, such as a reference that cannot be followed.
        if (context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            // Keeps the accent's red, green and blue and takes only the alpha byte from BAR_COLOR,
            // so the bar keeps the same faintness whatever the accent.
            return (value.data & 0x00FFFFFF) | (BAR_COLOR & 0xFF000000);
        }
        return BAR_COLOR;
    }

    private static TextView createText(Context context, int color) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(color);
        return view;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setLetter(CharSequence letter) {
        letterView.setText(letter);
    }

    /**
     * @param progress the option's share of the votes, in percents
     */
    public void setProgress(int progress) {
        // Out-of-range shares are clamped, e.g. 150 becomes 100 and -5 becomes 0, so the bar never
        // overflows the track or has negative width.
        this.progress = Math.max(0, Math.min(100, progress));
        percentView.setText(String.format(Locale.getDefault(), "%d%%", this.progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final float width = getWidth();
        final float height = getHeight();

        barRect.set(0, 0, width, height);
        canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, trackPaint);

        if (progress > 0) {
            // The bar's width is proportional to the share, e.g. a 300px-wide row at 40 gives a
            // 120px bar.
            barRect.set(0, 0, width * progress / 100f, height);
            canvas.drawRoundRect(barRect, cornerRadius, cornerRadius, barPaint);
        }
        // Children are drawn after onDraw by dispatchDraw, so the texts always appear on top of
        // the track and the bar.
        super.onDraw(canvas);
    }
}
