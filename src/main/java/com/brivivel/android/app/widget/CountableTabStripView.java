/*
 * Draws a horizontal, scrollable row of tabs bound to a ViewPager. Each tab shows a label and a
 * count inside a circle, and all drawing happens in onDraw with no child views. setViewPager hooks
 * a page-change listener and a data-set observer, then copies labels and counts from the
 * CountableTabAdapter into arrays. setCountableTabAdapter must therefore be called first. Pager
 * scroll callbacks move the strip through an OverScroller and cross-fade two triangle indicators,
 * while touch gestures drag or fling the strip or select a tab on tap. Colors derive from the
 * foreground and background colors.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.brivivel.android.app.utils.Utils;

/**
 * Tab strip view that display text and count for each tab.
 */
public class CountableTabStripView extends View {

    /**
     * Paints are created once and reused each frame; their colors are reset per tab in onDraw
     * depending on selection.
     */
    private Paint textPaint;
    private Paint countPaint;
    private Paint countBgPaint;
    private Paint selectionIndPaint;

    private Path selectionIndPath;

    /**
     * Scratch rectangle shared by text and count measurement, so each height is read right after
     * its own getTextBounds call.
     */
    private Rect textBounds;

    private float countBgSize;
    private float tabVerticalPadding;
    private float indicatorHeight;
    private float indicatorWidth;
    private float textHorizontalPadding;

    /**
     * Both stay 0 until their setters run, and updateColors derives every drawing color from them.
     */
    private int foregroundColor;
    private int backgroundColor;

    private int countColor;
    private int countSelectionColor;
    private int countBgColor;
    private int countBgSelectionColor;
    private int textColor;
    private int textSelectionColor;

    /**
     * Recomputed by measureTabSize whenever the width or the tab count changes.
     */
    private int tabsCount;
    private int totalWidth;
    private int tabWidth;

    private String[] tabTexts;
    private String[] tabCounts;

    /**
     * scrollX is the live content offset in pixels; lastScrollX is the last programmatic target,
     * used to avoid restarting an identical animation.
     */
    private int scrollX;
    private int lastScrollX;
    private int selected;
    /**
     * Set from the pager's scroll callback; onDraw uses them to fade the indicator between the
     * current and next tab.
     */
    private int currentPosition;
    private float currentPositionOffset;

    private OverScroller scroller;
    private ViewPager pager;
    private PageChangeListener pageListener;
    private AdapterObserver adapterObserver;
    private GestureDetectorCompat gestureDetector;

    private CountableTabAdapter countableTabAdapter;

    public CountableTabStripView(Context context) {
        this(context, null);
    }

    public CountableTabStripView(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Typeface typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(typeface);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));

        countPaint = new Paint();
        countPaint.setAntiAlias(true);
        countPaint.setTypeface(typeface);
        countPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, dm));

        countBgPaint = new Paint();
        countBgPaint.setAntiAlias(true);

        selectionIndPaint = new Paint();
        selectionIndPaint.setAntiAlias(true);

        // Sizes are given in dp and converted to pixels once, e.g. at density 2, 24dp becomes
        // 48px.
        countBgSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, dm);
        tabVerticalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 13, dm);
        indicatorHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);
        indicatorWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 22, dm);
        textHorizontalPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, dm);

        textBounds = new Rect();
        selectionIndPath = new Path();

        pageListener = new PageChangeListener();
        scroller = new OverScroller(context);
        adapterObserver = new AdapterObserver();
        gestureDetector = new GestureDetectorCompat(context, new GestureListener());

        // Must run after selectionIndPaint is created, because updateColors sets its color.
        updateColors();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height comes from two vertical paddings plus the count circle diameter, e.g. 26+26+48 =
        // 100px at density 2; the width keeps what super measured.
        int measuredHeight = (int)(tabVerticalPadding * 2 + countBgSize);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY);
        setMeasuredDimension(getMeasuredWidth(), heightMeasureSpec);
        // Tab width depends on the measured width, so it is recomputed on every measure pass.
        measureTabSize();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With no tabs the arrays may still be null, so nothing is drawn.
        if (tabsCount == 0) {
            return;
        }

        // Advances any running scroll or fling by one frame; the postInvalidate at the end keeps
        // calling back until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }

        canvas.save();
        // Shifts the canvas so tabs are drawn in content coordinates, where tab i starts at i *
        // tabWidth.
        canvas.translate(-scrollX, 0);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();

        for (int i = 0 ; i < tabsCount ; i++) {
            int left = i * tabWidth;
            // Skips tabs lying wholly outside the visible window [scrollX, scrollX + w].
            if (left > scrollX + w || left + tabWidth < scrollX) {
                continue;
            }

            float tabCenterX = left + tabWidth/2f;
            String text = tabTexts[i];
            String count = tabCounts[i];

            textPaint.getTextBounds(text, 0, text.length(), textBounds);
            int textHeight = textBounds.height();
            int textWidth = (int)textPaint.measureText(text);
            countPaint.getTextBounds(count, 0, count.length(), textBounds);
            int countHeight = textBounds.height();
            int countWidth = (int)countPaint.measureText(count);

            // The label block is text, padding, then the wider of count text or circle, centered
            // in the tab: tab 200, text 80, padding 16, count 20, circle 48 gives width 144 and
            // base x 28.
            float labelWidth = textWidth + (int)textHorizontalPadding + Math.max(countWidth, (int)countBgSize);
            float labelBaseX = tabCenterX - labelWidth / 2;

            textPaint.setColor((selected == i) ? textSelectionColor : textColor);
            // Adding the bounds height to h and halving centers the text vertically by its glyph
            // bounds.
            canvas.drawText(text, labelBaseX, (h + textHeight)/2f, textPaint);

            float countBaseX = labelBaseX + (textWidth + textHorizontalPadding);

            // The radius covers half the count text's diagonal but is never below half of
            // countBgSize: a 20x18 count gives about 13.5, so the radius becomes 24.
            float countLabelRadius = (float)Math.sqrt(countHeight*countHeight + countWidth*countWidth) * 0.5f;
            float countItemRadius = Math.max(countBgSize/2f, countLabelRadius);
            countBgPaint.setColor((selected == i) ? countBgSelectionColor : countBgColor);
            canvas.drawCircle(countBaseX + countWidth/2f, h/2f, countItemRadius, countBgPaint);

            countPaint.setColor((selected == i) ? countSelectionColor : countColor);
            canvas.drawText(count, countBaseX, (h + countHeight)/2f, countPaint);
        }

        // The current tab's indicator fades out with alpha 1 - offset while the next tab's fades
        // in with alpha offset; at offset 0 the second one is fully transparent.
        int offset = currentPosition * tabWidth;
        drawSelectionIndicator(canvas, h, offset, offset + tabWidth, 1f - currentPositionOffset);

        offset = (currentPosition + 1) * tabWidth;
        drawSelectionIndicator(canvas, h, offset, offset + tabWidth, currentPositionOffset);

        canvas.restore();

        // Schedules the next frame only while the scroller is still animating.
        if (!scroller.isFinished()) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Draws a triangle whose base sits on the bottom edge at y = h, centered between x1 and x2,
     * with its apex indicatorHeight above; alpha 0..1 maps to 0..255.
     */
    private void drawSelectionIndicator(Canvas canvas, float h, float x1, float x2, float alpha) {
        selectionIndPaint.setAlpha((int)(alpha * 255));

        float cx = (x2 - x1) / 2f + x1;
        float x = cx - indicatorWidth / 2f;

        selectionIndPath.reset();
        selectionIndPath.moveTo(x, h);
        selectionIndPath.rLineTo(indicatorWidth / 2f, -indicatorHeight);
        selectionIndPath.rLineTo(indicatorWidth / 2f, indicatorHeight);
        selectionIndPath.close();
        canvas.drawPath(selectionIndPath, selectionIndPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The gesture detector sees an event only when the base View handling does not consume it.
        return super.onTouchEvent(event) || gestureDetector.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers after a detach and reattach; the registered flag prevents registering the
        // same observer twice.
        if (pager != null && !adapterObserver.registered) {
            pager.getAdapter().registerDataSetObserver(adapterObserver);
            adapterObserver.registered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters on detach so the adapter stops calling into this view.
        if (pager != null && adapterObserver.registered) {
            pager.getAdapter().unregisterDataSetObserver(adapterObserver);
            adapterObserver.registered = false;
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // Kept so that selected count text can be drawn in the background color.
        this.backgroundColor = color;
        updateColors();
    }

    public void setForegroundColor(int color) {
        this.foregroundColor = color;
        updateColors();
    }

    public void setViewPager(ViewPager pager) {
        // Fails before any state is changed if the pager has no adapter.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }

        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        pager.getAdapter().registerDataSetObserver(adapterObserver);
        adapterObserver.registered = true;
        // Reads countableTabAdapter, so that adapter must already be set.
        notifyDataSetChanged();
    }

    public void setCountableTabAdapter(CountableTabAdapter adapter) {
        this.countableTabAdapter = adapter;
    }

    private void updateSelection(int position) {
        selected = position;
        invalidate();
    }

    private void measureTabSize() {
        // Tabs share the width evenly unless that drops below 64dp: width 720 at density 2 gives
        // 144 for 5 tabs, but 128 for 15 tabs, for a scrollable total of 1920.
        int minTabWidth = Utils.dipToPixels(getContext(), 64);

        if (tabsCount > 0) {
            tabWidth = Math.max(minTabWidth, (getMeasuredWidth() / tabsCount));
        } else {
            tabWidth = getMeasuredWidth();
        }

        // Never narrower than the view, so totalWidth - getMeasuredWidth() is at least 0 and works
        // as the maximum scroll.
        totalWidth = Math.max(tabWidth * tabsCount, getMeasuredWidth());
    }

    private void scrollToChild(int position, int offset) {
        if (tabsCount == 0) {
            return;
        }

        // Aims to center the tab: width 720, tab 128, position 3 gives 384 - (360 - 64) = 88.
        int newScrollX = tabWidth * position + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= getMeasuredWidth() / 2 - tabWidth / 2;
        }

        // Clamps the target into [0, totalWidth - width].
        if (newScrollX < 0) {
            newScrollX = 0;
        }

        if (newScrollX > totalWidth - getMeasuredWidth()) {
            newScrollX = totalWidth - getMeasuredWidth();
        }

        // Starts from the live scrollX, so an interrupted animation continues from where it is.
        if (newScrollX != lastScrollX) {
            lastScrollX = newScrollX;
            scroller.startScroll(scrollX, 0, newScrollX - scrollX, 0);
            invalidate();
        }
    }

    private void notifyDataSetChanged() {
        // The count comes from the pager's adapter while the strings come from
        // countableTabAdapter; the arrays are rebuilt at exactly tabsCount, which onDraw indexes.
        tabsCount = pager.getAdapter().getCount();
        measureTabSize();

        tabTexts = new String[tabsCount];
        tabCounts = new String[tabsCount];

        for (int i = 0 ; i < tabsCount ; i++) {
            tabTexts[i] = countableTabAdapter.getTabText(i);
            tabCounts[i] = countableTabAdapter.getTabCountText(i);
        }
        invalidate();
    }

    private void updateColors() {
        // Unselected text and count use 64% alpha foreground and the count circle uses 8%; a
        // selected count is drawn in the background color on a solid foreground circle.
        textColor = Utils.applyAplhaToColor(foregroundColor, 0.64f);
        textSelectionColor = foregroundColor;

        countColor = Utils.applyAplhaToColor(foregroundColor, 0.64f);
        countSelectionColor = backgroundColor;

        countBgColor = Utils.applyAplhaToColor(foregroundColor, 0.08f);
        countBgSelectionColor = foregroundColor;

        selectionIndPaint.setColor(foregroundColor);

        invalidate();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;

            // Converts the page fraction to pixels, e.g. 0.5 of a 128px tab gives 64.
            int offset = (tabsCount > 0) ? (int)(tabWidth * positionOffset) : 0;
            scrollToChild(position, offset);
            invalidate();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Once the pager settles, the strip scrolls to the current item with no offset.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(pager.getCurrentItem(), 0);
            }

            updateSelection(pager.getCurrentItem());
        }

        @Override
        public void onPageSelected(int position) {
            updateSelection(position);
        }
    }

    private class AdapterObserver extends DataSetObserver {

        /**
         * Tracks whether this observer is on the pager adapter; setViewPager and the attach and
         * detach callbacks share it.
         */
        private boolean registered = false;

        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Stops any running animation so a drag starts from the visible position; returning
            // true lets the detector deliver the following events.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is positive when the finger moves left, which moves the content forward;
            // the result is clamped to the scroll range.
            scrollX += distanceX;
            if (scrollX < 0) {
                scrollX = 0;
            }

            if (scrollX > totalWidth - getMeasuredWidth()) {
                scrollX = totalWidth - getMeasuredWidth();
            }

            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Velocity is negated because a rightward fling must decrease scrollX; onDraw reads
            // the positions from the scroller.
            scroller.fling(scrollX, 0, (int)-velocityX, 0, 0, totalWidth - getMeasuredWidth(), 0, 0);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Maps the tap to content x and divides by tab width, e.g. (100 + 300) / 128 = 3; taps
            // past the last tab select the last one.
            int position = Math.min((int)(e.getX() + scrollX) / tabWidth, tabsCount - 1);
            pager.setCurrentItem(position);
            return true;
        }
    }

    /**
     * Supplies the label and count string per position; onDraw calls length() on both, so both
     * need to be non-null.
     */
    public interface CountableTabAdapter {
        String getTabText(int position);

        String getTabCountText(int position);
    }
}
