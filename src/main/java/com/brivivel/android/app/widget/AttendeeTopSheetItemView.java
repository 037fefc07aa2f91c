/*
 * A checked text view for attendee top-sheet rows that shows its checked state through a faint
 * tinted background and a tinted left compound drawable. All styling is applied once in the
 * three-argument constructor, which the other constructors reach.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.widget.AppCompatCheckedTextView;
import android.util.AttributeSet;
import android.util.StateSet;

public class AttendeeTopSheetItemView extends AppCompatCheckedTextView {

    public AttendeeTopSheetItemView(Context context) {
        this(context, null);
    }

    public AttendeeTopSheetItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttendeeTopSheetItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        StateListDrawable drawable = new StateListDrawable();
        // Alpha 20 of 255 keeps the checked highlight faint; this state is added before the
        // wildcard because StateListDrawable uses the first matching entry.
        drawable.addState(
            new int[] {android.R.attr.state_checked},
            new ColorDrawable(ColorUtils.setAlphaComponent(0x003570E9, 20))
        );
        // The fallback is colour 0, fully transparent, so unchecked rows show no background.
        drawable.addState(
            StateSet.WILD_CARD,
            new ColorDrawable(Color.alpha(0))
        );
        setBackground(drawable);

        // Checked rows take the first colour and every other state falls through to the wildcard's
        // opaque gray; order matters as in the background.
        ColorStateList colorStateList = new ColorStateList(new int[][] {
            new int[] {android.R.attr.state_checked}, StateSet.WILD_CARD,
        }, new int[] {0xFF3973E6, 0xFF808080});

        // Index 0 is the left drawable, which is null unless one was set, for example from XML
        // attributes.
        Drawable mutatedDrawable = getCompoundDrawables()[0];
        if (mutatedDrawable != null) {
            mutatedDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(mutatedDrawable);
            android.support.v4.graphics.drawable.DrawableCompat.setTintList(mutatedDrawable, colorStateList);
        }

        // The wrapped drawable must replace the original for the tint to show; this also clears
        // any top, right or bottom drawables.
        setCompoundDrawables(mutatedDrawable, null, null, null);
    }

}
