/*
 * Gives a button a flat rounded-rectangle background drawn by one GradientDrawable. Its fill
 * color, corner radius, border width and border color come from styled attributes or built-in
 * defaults. The values are read once in the constructor, applied to the drawable, and the drawable
 * is then set as the background.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.brivivel.android.app.R;

public class FlatButton extends AppCompatButton {

    private GradientDrawable mGradientDrawable = new GradientDrawable();
    private int mColor, mCornerRadius, mBorderWidth, mBorderColor;

    public FlatButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlatButton(final Context context) {
        this(context, null, 0);
    }

    public FlatButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The defaults convert 4 dp and 1 dp to pixels for the current density, truncated to int;
        // at a density of 2.0 they become 8 and 2 pixels.
        mCornerRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
        mBorderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, metrics);
        mBorderColor = Color.WHITE;
        mColor = Color.BLUE;

        // localy store attrs
        final TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.FlatButton);

        // Styled attribute indices: 2 is the fill color, 0 the border color, 3 the corner radius
        // and 1 the border width. Each falls back to the default above when absent.
        mColor = styledAttrs.getColor(2, mColor);
        mBorderColor = styledAttrs.getColor(0, mBorderColor);
        mCornerRadius = styledAttrs.getDimensionPixelSize(3, mCornerRadius);
        mBorderWidth = styledAttrs.getDimensionPixelSize(1, mBorderWidth);

        // recycle attributes
        styledAttrs.recycle();

        // assign drawables
        updateBackground();

        // assign drawable as background
        setBackgroundDrawable(mGradientDrawable);
    }

    private void updateBackground() {
        mGradientDrawable.setColor(mColor);
        mGradientDrawable.setCornerRadius(mCornerRadius);
        mGradientDrawable.setStroke(mBorderWidth, mBorderColor);
    }
}
