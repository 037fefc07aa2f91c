/*
 * A TextView whose measured width can be forced to a width the caller gives, while it keeps the
 * height TextView measured for the original width spec. setFillParent stores both values and
 * requests a new layout so that the override takes effect.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ExpandableTextView extends TextView {

    private boolean mFillParent;
    private int mParentWidth;

    public ExpandableTextView(Context context) {
        super(context);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (mFillParent) {
            setMeasuredDimension(mParentWidth, getMeasuredHeight());
        }
    }

    public void setFillParent(boolean isFillParent, int parentWidth) {
        this.mFillParent = isFillParent;
        this.mParentWidth = parentWidth;
        requestLayout();
    }

}
