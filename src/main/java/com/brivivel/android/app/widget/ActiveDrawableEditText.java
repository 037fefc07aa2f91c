/*
 * Tints the left compound drawable of an edit text with one color while focused and another while
 * not, with both colors taken from styled attributes. init reads the colors once; in the layout
 * editor with preview enabled it paints every compound drawable black, otherwise it applies the
 * unfocused tint at once. onFocusChanged then reapplies the tint on every focus change. A focused
 * color of -1 turns tinting off entirely, including the unfocused tint.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.brivivel.android.app.R;

public class ActiveDrawableEditText extends EditText {
    private int mFocusedColor;
    private int mDefaultColor;

    /**
     * Skips init, so both color fields keep their Java default of 0 rather than the -1 that init
     * uses for an unset attribute.
     */
    public ActiveDrawableEditText(final Context context) {
        super(context);
    }

    public ActiveDrawableEditText(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ActiveDrawableEditText(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(final AttributeSet attributeSet) {
        if (attributeSet != null) {
            final TypedArray attributes = getContext().obtainStyledAttributes(attributeSet,
                    R.styleable.ActiveDrawableEditText, 0, 0);
            // A default of -1 marks the attribute as unset; updateDrawables tests for exactly that
            // value.
            mFocusedColor = attributes.getInt(2, -1);
            mDefaultColor = attributes.getInt(1, -1);
            final boolean previewDrawable = attributes.getBoolean(0, false);
            if (previewDrawable && isInEditMode()) {
                final Drawable[] compoundDrawables = getCompoundDrawables();
                for (Drawable compoundDrawable : compoundDrawables) {
                    if (compoundDrawable != null) {
                        // mutate gives this view its own drawable state, so the filter does not
                        // spread to other users of the same resource.
                        compoundDrawable.mutate().setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
                    }
                }
            } else {
                updateDrawables(false);
            }
            attributes.recycle();
        }
    }

    @Override
    protected void onFocusChanged(final boolean focused, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateDrawables(focused);
    }

    private void updateDrawables(final boolean focused) {
        if (mFocusedColor != -1) {
            // Index 0 of getCompoundDrawables is the left drawable; the top, right and bottom ones
            // are never tinted.
            final Drawable drawable = getCompoundDrawables()[0];
            if (drawable != null) {
                final Drawable mutate = drawable.mutate();
                if (focused) {
                    mutate.setColorFilter(mFocusedColor, PorterDuff.Mode.SRC_IN);
                } else if (mDefaultColor != -1) {
                    mutate.setColorFilter(mDefaultColor, PorterDuff.Mode.SRC_IN);
                } else {
                    // With no default color set, the filter is cleared, so the unfocused icon
                    // shows its own colors.
                    mutate.setColorFilter(null);
                }
            }
        }
    }
}
