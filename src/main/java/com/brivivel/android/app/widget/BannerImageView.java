/*
 * Keeps an image view at a fixed aspect ratio, 9 wide by 4 high unless the attributes say
 * otherwise. init reads the ratio once at construction, and onMeasure then derives the height from
 * whatever width it is offered.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * An image view which always remains at a given aspect ratio,
 * defined by the x and y dimensions (i.e. 4x3 or 16x9).
 */
public class BannerImageView extends RoundedImageView {

    private int widthRatio = 9;

    private int heightRatio = 4;

    public BannerImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(attrs);
    }

    public BannerImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerImageView(Context context) {
        this(context, null, 0);
    }

    private void init(AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.BannerImageView, 0, 0);

            widthRatio = typedArray.getInt(1, widthRatio);
            heightRatio = typedArray.getInt(0, heightRatio);

            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is used whatever its mode, and super.onMeasure is not called, so the
        // drawable never affects the size.
        final int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // Padding is taken off before scaling and added back after it; multiplying before dividing
        // keeps precision. Example: width 900, no padding, 9:4 gives 900 * 4 / 9 = 400. widthRatio
        // must not be 0.
        final int calculatedHeight = (measuredWidth - getPaddingLeft() - getPaddingRight()) * heightRatio / widthRatio + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(measuredWidth, calculatedHeight);
    }
}
