/*
 * Draws a horizontally scrollable row of day tabs for a ViewPager, each tab showing an upper-cased
 * short weekday above a "d MMM" date from a DateTitleAdapter. Nothing shows until setViewPager
 * registers a page listener and an adapter observer. notifyDataSetChanged then rebuilds the label
 * arrays, the tab width and the scroll position from the pager's adapter. While the pager scrolls,
 * currentPosition and currentPositionOffset drive both the sliding underline and the fading of tab
 * colors in onDraw, and scrollToChild keeps the current tab centered. Drags and flings scroll the
 * strip by themselves through an OverScroller, and a tap sets the pager's page.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.TextStyle;

import java.util.Locale;

/**
 * Tab strip over the schedule's {@link ViewPager}: one tab a day, with the day of the week
 * above the date. The selected day is drawn in the foreground color with an underline; the
 * strip scrolls with the pager and by itself, a tap selects the day.
 */
public class SchedulePagerTabStripView extends View {

    /**
     * Factor applied to the foreground alpha of unselected tabs; the selected tab gets the full
     * alpha.
     */
    private static final float UNSELECTED_ALPHA = 0.64f;

    private final Paint dayOfWeekPaint;
    private final Paint datePaint;
    private final Paint indicatorPaint;

    private final float tabVerticalPadding;
    private final float linesSpacing;
    private final float indicatorHeight;
    /**
     * Tabs never get narrower than 72dp, so with many days the row becomes wider than the view and
     * scrolls.
     */
    private final int minTabWidth;

    private int foregroundColor = Color.BLACK;

    private int tabsCount;
    private int tabWidth;
    private int totalWidth;

    private String[] daysOfWeek = new String[0];
    private String[] dates = new String[0];

    /**
     * The strip's own horizontal offset, separate from View's scroll; onDraw translates the canvas
     * by it.
     */
    private int scrollX;
    /**
     * Last target passed to scrollToChild; setting it to -1 forces the next call to apply even an
     * unchanged target.
     */
    private int lastScrollX;
    /**
     * The page reported by onPageSelected, as opposed to currentPosition and its offset, which
     * follow the live drag.
     */
    private int selected;
    private int currentPosition;
    private float currentPositionOffset;

    private final OverScroller scroller;
    private final GestureDetectorCompat gestureDetector;
    private final PageChangeListener pageListener = new PageChangeListener();
    private final AdapterObserver adapterObserver = new AdapterObserver();

    private ViewPager pager;
    private PagerAdapter observedAdapter;
    private DateTitleAdapter dateTitleAdapter;

    private final DateTimeFormatter dateFormatter = DateTimeFormatter.ofPattern("d MMM", Locale.getDefault());

    public SchedulePagerTabStripView(Context context) {
        this(context, null);
    }

    public SchedulePagerTabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Typeface medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);

        dayOfWeekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dayOfWeekPaint.setTypeface(medium);
        dayOfWeekPaint.setTextAlign(Paint.Align.CENTER);
        dayOfWeekPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, dm));

        datePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        datePaint.setTypeface(medium);
        datePaint.setTextAlign(Paint.Align.CENTER);
        datePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));

        indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        tabVerticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        linesSpacing = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm);
        indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);
        minTabWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, dm);

        scroller = new OverScroller(context);
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());

        updateColors();
    }

    /**
     * Supplies each page's date; a null date gives that tab blank labels.
     */
    public interface DateTitleAdapter {
        LocalDate getPageDate(int position);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is both padding bands plus two text lines, their spacing and the underline,
        // rounded up; width simply takes whatever the parent offers.
        int contentHeight = (int) Math.ceil(tabVerticalPadding * 2
                + lineHeight(dayOfWeekPaint) + linesSpacing + lineHeight(datePaint) + indicatorHeight);
        setMeasuredDimension(
                getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private static float lineHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measureTabSize();
        if (pager != null) {
            // After a size change the old offset means nothing, so it is reset and the current tab
            // is centered again without animation.
            scrollX = 0;
            lastScrollX = -1;
            scrollToChild(pager.getCurrentItem(), 0, false);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before setViewPager has found pages or while the view has no width.
        if (tabsCount == 0 || tabWidth == 0) {
            return;
        }

        // Advances any running animated scroll or fling by one frame; the check at the end keeps
        // posting frames until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }

        canvas.save();
        canvas.translate(-scrollX, 0);

        final int w = getWidth();
        final int h = getHeight();

        final float contentTop = getPaddingTop() + tabVerticalPadding;
        // Ascent is negative, so subtracting it puts the weekday's baseline one ascent below the
        // content top; the date line starts below the weekday's descent plus the spacing.
        final float dayOfWeekBaseline = contentTop - dayOfWeekPaint.getFontMetrics().ascent;
        final float dateBaseline = dayOfWeekBaseline + dayOfWeekPaint.getFontMetrics().descent
                + linesSpacing - datePaint.getFontMetrics().ascent;

        for (int i = 0; i < tabsCount; i++) {
            int left = i * tabWidth;
            // Skips tabs lying wholly outside the visible window from scrollX to scrollX plus the
            // width.
            if (left > scrollX + w || left + tabWidth < scrollX) {
                continue;
            }

            int color = tabColor(i);
            float centerX = left + tabWidth / 2f;

            dayOfWeekPaint.setColor(color);
            canvas.drawText(daysOfWeek[i], centerX, dayOfWeekBaseline, dayOfWeekPaint);

            datePaint.setColor(color);
            canvas.drawText(dates[i], centerX, dateBaseline, datePaint);
        }

        // the underline follows the pager's scroll
        float indicatorLeft = (currentPosition + currentPositionOffset) * tabWidth;
        canvas.drawRect(indicatorLeft, h - getPaddingBottom() - indicatorHeight,
                indicatorLeft + tabWidth, h - getPaddingBottom(), indicatorPaint);

        canvas.restore();

        if (!scroller.isFinished()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /** the selected day in the foreground color; the others, and the passage between two, faded */
    private int tabColor(int position) {
        float selection;
        // Mid-drag between pages 2 and 3 at offset 0.25, tab 2 gets 0.75 and tab 3 gets 0.25, so
        // alpha is 0.64 + 0.36 × 0.75 = 0.91 for tab 2.
        if (position == currentPosition) {
            selection = 1f - currentPositionOffset;
        } else if (position == currentPosition + 1) {
            selection = currentPositionOffset;
        } else {
            selection = 0f;
        }
        // At rest the selected page decides, so the tab chosen by onPageSelected lights up even
        // before the scroll settles.
        if (currentPositionOffset == 0f) {
            selection = position == selected ? 1f : 0f;
        }
        float alpha = UNSELECTED_ALPHA + (1f - UNSELECTED_ALPHA) * selection;
        return applyAlpha(foregroundColor, alpha);
    }

    private static int applyAlpha(int color, float alpha) {
        // Scales the color's own alpha rather than replacing it, e.g. an opaque 255 becomes 163 at
        // 0.64, and a translucent foreground stays proportionally translucent.
        return Color.argb(Math.round(Color.alpha(color) * alpha),
                Color.red(color), Color.green(color), Color.blue(color));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector gets every event first; it claims the whole gesture because onDown
        // returns true.
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pager != null) {
            // Registration follows attachment, so a detached strip is not notified and a
            // reattached one resumes with the pager's current adapter.
            observeAdapter(pager.getAdapter());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        observeAdapter(null);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        updateColors();
    }

    public void setForegroundColor(int color) {
        this.foregroundColor = color;
        updateColors();
    }

    public void setDateTitleAdapter(DateTitleAdapter adapter) {
        this.dateTitleAdapter = adapter;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }

    public void setViewPager(ViewPager pager) {
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        // The old pager's listener is removed so that it no longer moves this strip after
        // switching pagers.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        observeAdapter(pager.getAdapter());

        selected = pager.getCurrentItem();
        currentPosition = selected;
        currentPositionOffset = 0f;
        notifyDataSetChanged();
    }

    private void observeAdapter(PagerAdapter adapter) {
        // Returning on the same adapter avoids registering the observer twice.
        if (observedAdapter == adapter) {
            return;
        }
        if (observedAdapter != null) {
            observedAdapter.unregisterDataSetObserver(adapterObserver);
        }
        observedAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(adapterObserver);
        }
    }

    private void notifyDataSetChanged() {
        PagerAdapter adapter = pager.getAdapter();
        // A null adapter leaves zero tabs, which makes onDraw and scrollToChild do nothing.
        tabsCount = adapter == null ? 0 : adapter.getCount();

        daysOfWeek = new String[tabsCount];
        dates = new String[tabsCount];

        for (int i = 0; i < tabsCount; i++) {
            LocalDate date = dateTitleAdapter == null ? null : dateTitleAdapter.getPageDate(i);
            if (date == null) {
                daysOfWeek[i] = "";
                dates[i] = "";
            } else {
                daysOfWeek[i] = date.getDayOfWeek()
                        .getDisplayName(TextStyle.SHORT, Locale.getDefault())
                        .toUpperCase(Locale.getDefault());
                dates[i] = dateFormatter.format(date);
            }
        }

        // Keeps selected inside the new range when pages disappear, e.g. with 5 pages left a
        // selection of 6 becomes 4.
        if (selected >= tabsCount) {
            selected = Math.max(0, tabsCount - 1);
        }

        measureTabSize();
        lastScrollX = -1;
        scrollToChild(pager.getCurrentItem(), 0, false);
        invalidate();
    }

    private void measureTabSize() {
        int width = getWidth();
        if (tabsCount > 0) {
            // For example, 1080px wide with 7 tabs and a 216px minimum: 1080 / 7 = 154 is raised
            // to 216, giving a total of 1512 and 432px of scroll range. With no tabs, one tab
            // spans the width.
            tabWidth = Math.max(minTabWidth, width / tabsCount);
        } else {
            tabWidth = width;
        }
        totalWidth = Math.max(tabWidth * tabsCount, width);
    }

    private void updateSelection(int position) {
        selected = position;
        invalidate();
    }

    private void updateColors() {
        indicatorPaint.setColor(foregroundColor);
        invalidate();
    }

    private void scrollToChild(int position, int offset, boolean animate) {
        if (tabsCount == 0 || getWidth() == 0) {
            return;
        }

        // With 216px tabs in a 1080px view, page 3 aims at 648 − (540 − 108) = 216. Page 0 gives
        // −432, which is clamped to 0, and page 6 gives 864, which is clamped to 432.
        int newScrollX = tabWidth * position + offset;
        // keep the selected tab in the middle
        newScrollX -= getWidth() / 2 - tabWidth / 2;

        newScrollX = Math.max(0, Math.min(newScrollX, totalWidth - getWidth()));

        // onPageScrolled calls this on every frame of a drag; skipping an unchanged target avoids
        // restarting the animation each time.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            if (animate) {
                scroller.startScroll(scrollX, 0, newScrollX - scrollX, 0);
            } else {
                // Stops any running animation, otherwise the next onDraw would overwrite scrollX
                // with the scroller's position.
                scroller.forceFinished(true);
                scrollX = newScrollX;
            }
            invalidate();
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;

            // Adds the fraction of the drag so the strip follows the finger between tabs instead
            // of jumping.
            int offset = (int) (tabWidth * positionOffset);
            scrollToChild(position, offset, true);
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When scrolling stops, the drag state is cleared and the strip animates to center the
            // settled page.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                currentPosition = pager.getCurrentItem();
                currentPositionOffset = 0f;
                scrollToChild(pager.getCurrentItem(), 0, true);
            }

            updateSelection(pager.getCurrentItem());
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    }

    private class AdapterObserver extends DataSetObserver {
        @Override
        public void onChanged() {
            if (pager != null) {
                notifyDataSetChanged();
            }
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Stops any fling under the finger and returns true so the detector reports the
            // scroll, fling and tap that follow.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is positive when the finger moves left, which scrolls forward; the offset
            // is clamped to the range from 0 to totalWidth minus the view width, a range that
            // never goes below zero.
            scrollX = (int) Math.max(0, Math.min(scrollX + distanceX, totalWidth - getWidth()));
            lastScrollX = -1;
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Velocity is negated because a rightward swipe must reduce scrollX; -1 makes the next
            // pager callback recenter even if its target equals the old one.
            scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, Math.max(0, totalWidth - getWidth()), 0, 0);
            lastScrollX = -1;
            ViewCompat.postInvalidateOnAnimation(SchedulePagerTabStripView.this);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (pager == null || tabsCount == 0 || tabWidth == 0) {
                return false;
            }
            // Converts the tap to content coordinates and clamps it to the last tab; with 216px
            // tabs scrolled by 216, a tap at x 100 gives 316 / 216 = 1.
            int position = Math.min((int) (e.getX() + scrollX) / tabWidth, tabsCount - 1);
            pager.setCurrentItem(position);
            return true;
        }
    }
}
