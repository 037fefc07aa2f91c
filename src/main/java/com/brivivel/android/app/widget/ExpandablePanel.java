/*
 * Keeps a content child clipped to a collapsed height until it is expanded to its natural height,
 * with a handle child shown only while collapsed. Both children are named by resource ids in
 * styled attributes and resolved after inflation. Each measure pass measures the content's full
 * height, decides whether it is tall enough to expand, and sets the content height from the
 * current state. Expand and collapse either set the height at once or run a HeightAnimation, whose
 * listener moves expanding to expanded when it ends.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

import com.brivivel.android.app.R;

public class ExpandablePanel extends LinearLayout {
    /**
     * The duration of the expand/collapse animation in milliseconds
     */
    private long mAnimationDuration = 0;

    /**
     * Recomputed on every measure pass; it is false when the full content is at most one and a
     * half times the collapsed height.
     */
    private boolean expandable = true;

    /**
     * Expanding lasts from the start of an animated expand until the listener sees that animation
     * end; collapse has no animating state and goes straight to collapsed.
     */
    private enum State {
        expanded,
        expanding,
        collapsed
    }

    private int mHandleId;
    private int mContentId;
    private View handle;
    private View content;

    private int collapsedHeight;
    /**
     * The content's natural height from the last measure pass; it stays 0 until the first measure.
     */
    private int contentHeight;

    private State state = State.collapsed;

    private Animation.AnimationListener stateListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // only a running expand animation finishes in the expanded state
            if (state == State.expanding) {
                state = State.expanded;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    public ExpandablePanel(Context context) {
        this(context, null);
    }

    public ExpandablePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandablePanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ExpandablePanel, 0, 0);
        // Styled attribute indices: the dimension at 2 is the collapsed height (default 0), the
        // integer at 0 is the duration (default 300 ms), and the resource ids at 4 and 3 are the
        // handle and content children. A missing id fails construction.
        collapsedHeight = (int) a.getDimension(2, 0.0f);
        mAnimationDuration = a.getInteger(0, 300);

        int hId = a.getResourceId(4, 0);
        if (hId == 0) {
            throw new IllegalArgumentException("The handle attribute is required and must refer "
                    + "to a valid child.");
        }

        int cId = a.getResourceId(3, 0);
        if (cId == 0) {
            throw new IllegalArgumentException("The content attribute is required and must refer "
                    + "to a valid child.");
        }

        mHandleId = hId;
        mContentId = cId;

        a.recycle();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        timber.log.Timber.d("onFinishInflate: content height %s", contentHeight);

        // Children exist only after inflation, so the ids are resolved here, and a missing child
        // throws now rather than failing later in onMeasure.
        handle = findViewById(mHandleId);
        if (handle == null) {
            throw new IllegalArgumentException("The handle attribute is must refer to an existing child.");
        }

        content = findViewById(mContentId);
        if (content == null) {
            throw new IllegalArgumentException("The content attribute must refer to an existing child.");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        contentHeight = measureContentHeight(widthMeasureSpec, heightMeasureSpec);

        timber.log.Timber.d("onMeasure: content height %s", contentHeight);
        timber.log.Timber.d("onMeasure: state %s", state);

        // Example: with collapsedHeight 100, content of 160 gives 60 > 50 and is expandable, while
        // content of 140 gives 40, so it is shown in full with the handle hidden. With
        // collapsedHeight 0, any non-zero content is expandable.
        expandable = (contentHeight - collapsedHeight) > (0.5 * collapsedHeight);
        // While expanding, neither branch applies, so the height last set by the running
        // HeightAnimation is left alone.
        if (expandable && state == State.collapsed) {
            setContentHeight(collapsedHeight);
            handle.setVisibility(View.VISIBLE);
        } else
            if (!expandable || state == State.expanded) {
            setContentHeight(contentHeight);
            handle.setVisibility(View.GONE);
        }
        // we still need to lay out our children...
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int measureContentHeight(int widthMeasureSpec, int heightMeasureSpec) {
        // The cast needs the content's layout params to carry margins; the LinearLayout params
        // that setContentHeight casts to do.
        ViewGroup.MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();

        int horizontalPadding = getPaddingLeft() + getPaddingRight() + lp.leftMargin
                + lp.rightMargin;
        int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec, horizontalPadding,
                lp.width);

        int verticalPadding = getPaddingTop() + getPaddingBottom() + lp.topMargin;
        verticalPadding += lp.bottomMargin;

        // Measuring with a WRAP_CONTENT height, rather than the content's own layout height, gives
        // its natural height even while setContentHeight clamps it; the width uses the content's
        // layout width within the parent spec, minus padding and margins.
        int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        content.measure(childWidthMeasureSpec, childHeightMeasureSpec);

        return content.getMeasuredHeight();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        timber.log.Timber.d("onAttachedToWindow: content height %s", contentHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        timber.log.Timber.d("onSizeChanged: content height %s", contentHeight);
    }

    public boolean isExpandable() {
        return expandable;
    }

    public boolean isExpanded() {
        return state == State.expanded;
    }

    public void collapse(boolean animation) {
        setState(false, animation);
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animation) {
        // Expanding only from collapsed means repeated calls, or calls during an expand animation,
        // do nothing.
        if (state == State.collapsed) {
            setState(true, animation);
        }
    }

    private void setState(boolean expand, boolean animation) {
        State prevState = state;

        if (expand)
            // if there is a measured height, use animations
            state = animation && getMeasuredHeight() != 0 ? State.expanding : State.expanded;
        else
            state = State.collapsed;

        timber.log.Timber.d("setState: content height %s", contentHeight);
        timber.log.Timber.d("setState: was %s / become %s", prevState, state);

        if (getMeasuredHeight() == 0)
            // nothing to resize before the first measure
            return;

        if (animation) {
            HeightAnimation a;
            if (expand) {
                a = new HeightAnimation(collapsedHeight, contentHeight);
            } else {
                a = new HeightAnimation(contentHeight, collapsedHeight);
            }

            a.setDuration(mAnimationDuration);
            // The shared listener turns expanding into expanded at the end; after a collapse the
            // state is already collapsed, so the listener changes nothing.
            a.setAnimationListener(stateListener);

            if (content.getLayoutParams().height == 0) {
                // give the content a non-zero height before animating
                setContentHeight(1);
                content.requestLayout();
            }
            content.startAnimation(a);
        } else {
            setContentHeight(expand ? contentHeight : collapsedHeight);
        }
    }

    /**
     * Writes the height into the content's layout params and reassigns them, which requests a new
     * layout; measuring, direct state changes and every animation frame all go through here.
     */
    private void setContentHeight(int height) {
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = height;
        content.setLayoutParams(lp);
    }

    public int getExpandHeight() {
        return contentHeight;
    }

    public int getCollapsedHeight() {
        return collapsedHeight;
    }

    /**
     * Interpolates the content height linearly from start to end: going from 100 to 300, an
     * interpolated time of 0.5 sets 100 + 0.5 * 200 = 200 pixels. willChangeBounds reports that
     * the view's size changes each frame.
     */
    private class HeightAnimation extends Animation {
        private final int startHeight;
        private final int deltaHeight;

        HeightAnimation(int startHeight, int endHeight) {
            this.startHeight = startHeight;
            this.deltaHeight = endHeight - startHeight;
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            setContentHeight((int) (startHeight + interpolatedTime * deltaHeight));
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }
}
