/*
 * Builds a button as a FrameLayout that inflates a layout containing an AppCompatTextView with id
 * text, styled from BrivivelButton attributes with R.style.BrivivelButton as the default style.
 * The background drawable, corner radius and color state list are read once; updateBackground then
 * recolors that background by its type (ripple, state list or gradient) using the color for the
 * current drawable state. setBackgroundColor, setBackgroundRadius and setEnabled all go through
 * updateBackground, and setEnabled also stores the elevation while enabled and drops it to zero
 * while disabled.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.DrawableUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.ColorUtils;
import com.brivivel.android.app.utils.Utils;

import timber.log.Timber;

public class BrivivelButton extends FrameLayout {
    /**
     * The drawable from the attributes; updateBackground always works from this object, even after
     * it has set a replacement ripple as the actual background.
     */
    private Drawable mBackgroundDrawable;

    /**
     * When null, updateBackground does nothing, so the drawable from the attributes is shown as it
     * is.
     */
    private ColorStateList mBackgroundColor;

    private AppCompatTextView mTextView;

    //original value where defined in style
    private float mBackgroundRadius;

    /**
     * The last elevation seen while enabled, restored when the button is enabled again.
     */
    private float elevation;

    public BrivivelButton(Context context) {
        this(context, null, 0);
    }

    public BrivivelButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrivivelButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.widget_brivivel_button, this);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.BrivivelButton, defStyleAttr, R.style.BrivivelButton);

        // The fallback 8 is raw pixels, not dp, because getDimension returns its default
        // unconverted; each side falls back to this value on its own.
        final float defaultPadding = typedArray.getDimension(3, 8);

        final float paddingLeft = typedArray.getDimension(4, defaultPadding);
        final float paddingRight = typedArray.getDimension(6, defaultPadding);
        final float paddingTop = typedArray.getDimension(5, defaultPadding);
        final float paddingBottom = typedArray.getDimension(7, defaultPadding);

        mBackgroundDrawable = typedArray.getDrawable(2);
        Timber.d("can safety mutate background = " + DrawableUtils.canSafelyMutateDrawable(mBackgroundDrawable));
        // This dereferences the drawable, so attribute 2 must resolve to a drawable or
        // construction throws NullPointerException.
        Timber.d("this = " + this + ", backgroundDrawable = " + mBackgroundDrawable + ", constantState = " + mBackgroundDrawable.getConstantState());

        mBackgroundRadius = typedArray.getDimension(10, Utils.dipToPixels(context, 2));
        mBackgroundColor = typedArray.getColorStateList(9);

        // The background is set before the color is applied, because updateBackground may replace
        // it with a new ripple, and the replacement has to be the one that remains.
        setBackground(mBackgroundDrawable);

        if (mBackgroundColor != null) {
            setBackgroundColor(mBackgroundColor);
        }

        setPadding((int) paddingLeft, (int) paddingTop, (int) paddingRight, (int) paddingBottom);

        final CharSequence text = typedArray.getText(8);
        final ColorStateList textColor = typedArray.getColorStateList(1);
        final float density = getResources().getDisplayMetrics().density;
        // Dividing the pixel size by density gives the value passed to setTextSize, which reads it
        // as sp; for example, 32px at density 2 becomes 16.
        final float textSize = typedArray.getDimension(0, getResources().getDimensionPixelSize(R.dimen.text_normal)) / density;
        final float autoSizeMinTextSize = typedArray.getDimension(13, 0) / density;

        mTextView = (AppCompatTextView) findViewById(R.id.text);

        if (!TextUtils.isEmpty(text)) {
            mTextView.setText(text);
        }

        if (autoSizeMinTextSize > 0) {
            // Text shrinks uniformly from textSize down to the minimum in 1sp steps when it
            // doesn't fit.
            mTextView.setAutoSizeTextTypeUniformWithConfiguration((int) autoSizeMinTextSize, (int) textSize, 1, TypedValue.COMPLEX_UNIT_SP);
        } else {
            mTextView.setTextSize(textSize);
        }
        mTextView.setTextColor(textColor);

        final Drawable leftDrawable = typedArray.getDrawable(11);
        final Drawable rightDrawable = typedArray.getDrawable(12);

        // Only one icon is applied; when both are set, the left one wins and the right one is
        // ignored.
        if (leftDrawable != null) {
            setImageDrawable(leftDrawable);
        } else if (rightDrawable != null) {
            setImageDrawableRight(rightDrawable);
        }

        typedArray.recycle();
    }

    public void setImageDrawable(Drawable drawable) {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setImageDrawableRight(Drawable drawable) {
        mTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Wraps the color in a single-color ColorStateList so that every color change goes through
        // the same path.
        setBackgroundColor(ColorStateList.valueOf(color));
    }

    public void setBackgroundColor(ColorStateList backgroundColor) {
        mBackgroundColor = backgroundColor;
        updateBackground();
    }

    private void updateBackground() {
        // Update background only if ColorStateList is defined
        if (mBackgroundColor != null) {
            // Picks the color that matches the view's current states, such as pressed or disabled,
            // falling back to the list's default.
            int color = mBackgroundColor.getColorForState(getDrawableState(), mBackgroundColor.getDefaultColor());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mBackgroundDrawable instanceof RippleDrawable) {
                RippleDrawable backgroundDrawable = (RippleDrawable) mBackgroundDrawable;
                // A new ripple is built only when the original has no layer with the background
                // id. It uses a darker ripple color and a rounded shape of the color as both
                // content and mask. Because mBackgroundDrawable is never replaced, every call
                // builds a fresh one.
                Drawable mask = backgroundDrawable.findDrawableByLayerId(android.R.id.background);

                if (mask == null) {
                    RippleDrawable rippleDrawable = new RippleDrawable(
                            ColorStateList.valueOf(ColorUtils.darkerColor(color)),
                            Utils.getRoundedColoredDrawable(color, mBackgroundRadius),
                            Utils.getRoundedColoredDrawable(color, mBackgroundRadius));
                    setBackground(rippleDrawable);
                }
            } else if (mBackgroundDrawable instanceof StateListDrawable) {
                StateListDrawable stateListDrawable = (StateListDrawable) mBackgroundDrawable;
                // The children come from the state list's shared constant state, so each child is
                // mutated before it is changed.
                DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
                Drawable[] children = drawableContainerState.getChildren();

                for (int index = 0; index < drawableContainerState.getChildCount(); index++) {
                    Drawable outerDrawable = children[index];
                    Timber.d("can safety mutate outerDrawable = " + DrawableUtils.canSafelyMutateDrawable(outerDrawable));

                    if (outerDrawable instanceof GradientDrawable) {
                        // The last child gets the main color and every earlier child gets the
                        // darker shade, all with the same corner radius.
                        if (index == drawableContainerState.getChildCount() - 1) {
                            ((GradientDrawable) outerDrawable.mutate()).setColor(color);
                            ((GradientDrawable) outerDrawable.mutate()).setCornerRadius(mBackgroundRadius);
                        } else {
                            int shadowColor = ColorUtils.darkerColor(color);
                            ((GradientDrawable) outerDrawable.mutate()).setColor(shadowColor);
                            ((GradientDrawable) outerDrawable.mutate()).setCornerRadius(mBackgroundRadius);
                        }
                    } else if (outerDrawable instanceof LayerDrawable) {
                        // The first layer of a layer child must be a GradientDrawable, or this
                        // cast throws ClassCastException.
                        GradientDrawable innerDrawable = (GradientDrawable) ((LayerDrawable) outerDrawable.mutate()).getDrawable(0);
                        Timber.d("can safety mutate drawable = " + DrawableUtils.canSafelyMutateDrawable(innerDrawable));

                        if (index == drawableContainerState.getChildCount() - 1) {
                            ((GradientDrawable) innerDrawable.mutate()).setColor(color);
                            ((GradientDrawable) innerDrawable.mutate()).setCornerRadius(mBackgroundRadius);
                        } else {
                            int shadowColor = ColorUtils.darkerColor(color);
                            ((GradientDrawable) innerDrawable.mutate()).setColor(shadowColor);
                            ((GradientDrawable) innerDrawable.mutate()).setCornerRadius(mBackgroundRadius);
                        }
                    }
                }
            } else if (mBackgroundDrawable instanceof GradientDrawable) {
                GradientDrawable gradientDrawable = ((GradientDrawable) mBackgroundDrawable.mutate());
                gradientDrawable.setColor(color);
                gradientDrawable.setCornerRadius(mBackgroundRadius);
            }
        }
    }

    public void setBackgroundRadius(float radius) {
        mBackgroundRadius = radius;
        // Reapplies the current color list so the new radius takes effect; with no color list set,
        // the radius is only stored.
        setBackgroundColor(mBackgroundColor);
    }

    public void setText(String text) {
        mTextView.setText(text);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Elevation is recorded only while the button is still enabled, so disabling it twice
        // never overwrites the stored value with 0.
        if (isEnabled()) {
            elevation = ViewCompat.getElevation(this);
        }
        super.setEnabled(enabled);
        mTextView.setEnabled(enabled);
        // Runs after super.setEnabled so that the color lookup sees the new enabled state.
        updateBackground();
        ViewCompat.setElevation(this, enabled ? elevation : 0);
    }
}
