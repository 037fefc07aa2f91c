/*
 * Shrinks the image's visible area as a collapsing toolbar collapses, keeping the view height
 * fixed and shifting padding from the bottom to the top. The height and padding start from the
 * first measurement or from updateImageHeight, and onCollapseFactorUpdate recomputes the padding
 * for each collapse factor.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.brivivel.android.app.utils.AnimationUtils;

/**
 * {@link android.widget.ImageView} that can works inside {@link CustomCollapsingToolbarLayout}.
 */
public class CollapsibleImageView extends AppCompatImageView implements CustomCollapsingToolbarLayout.CollapseListener {

    private final int toolbarHeight;

    private int maxHeight;
    private int maxPaddingTop;
    private int maxPaddingBottom;

    public CollapsibleImageView(Context context) {
        this(context, null);
    }

    public CollapsibleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The toolbar height comes from the theme's actionBarSize and is 0 if the theme does not
        // define it.
        TypedArray a = context.obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        toolbarHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();

        maxPaddingTop = getPaddingTop();
        maxPaddingBottom = getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (maxHeight == 0) {
            // store the first measured height as max height
            maxHeight = getMeasuredHeight();
        }
    }

    public void updateImageHeight(int imageHeight, int maxHeight) {
        this.maxHeight = maxHeight;
        // Centers the image vertically: maxHeight 300 and imageHeight 100 give 100px of padding
        // above and below.
        maxPaddingTop = (maxHeight - imageHeight) / 2;
        maxPaddingBottom = (maxHeight - imageHeight) / 2;
        onCollapseFactorUpdate(0f);
    }

    @Override
    public void onCollapseFactorUpdate(float collapseFactor) {
        int minHeight = maxHeight - toolbarHeight;
        float alphaPadding = AnimationUtils.DECELERATE_INTERPOLATOR.getInterpolation(collapseFactor);
        // At an interpolated value of 1, the top padding reaches maxHeight minus three quarters of
        // the toolbar height and the bottom padding one quarter of it; e.g. maxHeight 300, toolbar
        // 56 and top padding 100 give top 258 and bottom 14, leaving a 28px strip near the bottom.
        int paddingTop = maxPaddingTop + (int) (alphaPadding * (minHeight - maxPaddingTop + toolbarHeight / 4));
        int paddingBottom = maxPaddingBottom - (int) (alphaPadding * (maxPaddingBottom - toolbarHeight / 4));

        // The height is pinned to maxHeight, so only the padding changes during collapse; the
        // calling layout requests the new layout.
        getLayoutParams().height = maxHeight;
        setPadding(getPaddingLeft(), paddingTop, getPaddingRight(), paddingBottom);
    }
}
