/*
 * Wraps an AppCompatEditText in a TextInputLayout, configures it from styled attributes, and shows
 * errors in the floating hint instead of in the layout's error line. setError, typing and focus
 * changes all lead to updateTint. updateTint calls getErrorAndSetHint, which swaps the hint text
 * and appearance between the normal and error states. It then passes a one-space error to the
 * layout so the layout stays in its error state while showing no message. The same call picks the
 * underline tint from the error, focus and normal color lists.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;

/**
 * Improved {@code TextInputLayout}. It's possible not display text with error.
 */
public class FloatLabelEditText extends TextInputLayout {

    /**
     * The wrapped child, created in the constructor and returned by getEditText.
     */
    private AppCompatEditText mEditText;
    /**
     * Style ids recorded by the overridden appearance setters, so getErrorAndSetHint can switch
     * the hint between normal and error styling.
     */
    private int hintAppearance;
    private int errorHintAppearance;
    /**
     * Normal hint text, restored whenever no error is present.
     */
    private CharSequence mHint;
    private ColorStateList errorColor;
    private ColorStateList focusColor;
    private ColorStateList normalColor;
    /**
     * Current error message; null or empty means no error is shown.
     */
    protected CharSequence errorText;

    public FloatLabelEditText(Context context) {
        this(context, null);
    }

    public FloatLabelEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without attrs, the color lists and mHint stay null; the listeners, the child and the initial
     * tint are set up either way.
     */
    public FloatLabelEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mEditText = new AppCompatEditText(context);
        mEditText.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        mEditText.setBackgroundResource(R.drawable.bg_edit_underline);

        mEditText.setPadding(Utils.dipToPixels(getContext(), 4),
                Utils.dipToPixels(getContext(), 10),
                Utils.dipToPixels(getContext(), 4),
                Utils.dipToPixels(getContext(), 10));

        if (attrs != null) {
            // Attributes are read below by their index in R.styleable.FloatLabelEditText, falling
            // back to the Brivivel_Widget_EditText_FloatLabel style.
            final TypedArray typedAttrs =
                    context.obtainStyledAttributes(attrs, R.styleable.FloatLabelEditText, defStyle,
                            R.style.Brivivel_Widget_EditText_FloatLabel);

            final int inputType = typedAttrs.getInt(8, InputType.TYPE_CLASS_TEXT);
            mEditText.setPrivateImeOptions(typedAttrs.getString(9));
            mEditText.setInputType(inputType);
            // Only the exact text-plus-password-variation value gets the default typeface and
            // masking; other combinations, such as a number password, do not match.
            if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                mEditText.setTypeface(Typeface.DEFAULT);
                mEditText.setTransformationMethod(new PasswordTransformationMethod());
            }
            final int textSize = typedAttrs.getDimensionPixelSize(1,
            getResources().getDimensionPixelSize(R.dimen.text_medium));
            // The size is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
            // second time.
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            final int compoundDrawablePadding =
                    typedAttrs.getDimensionPixelSize(7,
                            Utils.dipToPixels(getContext(), 8));
            mEditText.setCompoundDrawablePadding(compoundDrawablePadding);
            // Defaults to the child's current options, so an absent attribute leaves them
            // unchanged.
            final int imeOptions =
                    typedAttrs.getInt(10, mEditText.getImeOptions());
            mEditText.setImeOptions(imeOptions);
            errorColor =
                    typedAttrs.getColorStateList(0);
            focusColor =
                    typedAttrs.getColorStateList(11);
            normalColor =
                    typedAttrs.getColorStateList(12);
            mEditText.setTextColor(typedAttrs.getColorStateList(2));

            // use custom method instead setHint(CharSequence)
            mHint = typedAttrs.getText(4).toString();
            errorText = null;
            // This runs before the text watcher is attached, so the initial text does not trigger
            // setError(null).
            setText(typedAttrs.getString(3));

            // set drawables
            final Drawable leftDrawable = typedAttrs.getDrawable(5);
            final Drawable rightDrawable = typedAttrs.getDrawable(6);
            // Routed through this class's override, which forwards to the child edit text rather
            // than the layout.
            setCompoundDrawables(leftDrawable, null, rightDrawable, null);

            // set ErrorTextAppearance
            final int errorTextAppearance = typedAttrs.getResourceId(13, -1);
            if (errorTextAppearance != -1) {
                setErrorTextAppearance(errorTextAppearance);
            }

            typedAttrs.recycle();
        }

        mEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // do nothing
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // clean error on text changed
                setError(null);
            }
        });

        mEditText.setOnFocusChangeListener((view, b) -> {
            // update TextInputLayout colors
            errorText = b ? errorText : null;
            updateTint(b);
        });

        addView(mEditText);
        // Runs after the child is added, so the first hint and tint reflect the attributes read
        // above.
        updateTint(mEditText.hasFocus());
    }

    @Override
    public void setHint(@Nullable final CharSequence hint) {
        // ignore affects of TextInputLayout
        super.setHintTextAppearance(hintAppearance);
        super.setHint(hint);
        mHint = hint;
    }

    @Override
    public void setError(@Nullable final CharSequence error) {
        // Does not call super.setError directly; updateTint decides what the layout shows.
        errorText = error;
        updateTint(mEditText.hasFocus());
    }

    @Override
    public void setHintTextAppearance(@StyleRes final int resId) {
        super.setHintTextAppearance(resId);
        hintAppearance = resId;
    }

    @Override
    public void setErrorTextAppearance(@StyleRes final int resId) {
        super.setErrorTextAppearance(resId);
        errorHintAppearance = resId;
    }

    /**
     * Returns " " when an error exists, after putting the error text in the hint with the error
     * appearance. Otherwise it restores mHint with the normal appearance and returns null. For
     * example, errorText "Required" makes the hint read "Required" and passes " " to
     * super.setError.
     */
    @Nullable
    private CharSequence getErrorAndSetHint() {
        CharSequence errOrHint;
        if (!TextUtils.isEmpty(errorText)) {
            super.setHintTextAppearance(errorHintAppearance);
            super.setHint(errorText);
            // ugly hack: always display hint and don't display errorText
            errOrHint = " ";
        } else {
            super.setHintTextAppearance(hintAppearance);
            super.setHint(mHint);
            errOrHint = null;
        }
        return errOrHint;
    }

    /**
     * With an error, the underline uses errorColor. Without one, focus or the selected state
     * chooses focusColor, otherwise normalColor.
     */
    protected void updateTint(final boolean hasFocus) {
        final CharSequence errorOrHint = getErrorAndSetHint();
        super.setError(errorOrHint);
        if (!TextUtils.isEmpty(errorOrHint)) {
            // tint edit text if it has error
            ViewCompat.setBackgroundTintList(mEditText, errorColor);
        } else {
            // tint edit text based if it has focus or not
            mEditText.setSupportBackgroundTintList(hasFocus || isSelected() ? focusColor : normalColor);
            ViewCompat.setBackgroundTintList(mEditText, hasFocus || isSelected() ? focusColor : normalColor);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Selection feeds into the tint choice, so it is pushed to the child and the tint is
        // recomputed.
        super.setSelected(selected);
        mEditText.setSelected(selected);
        updateTint(mEditText.hasFocus());
    }

    @Override
    public EditText getEditText() {
        return mEditText;
    }

    public Editable getText() {
        return mEditText.getText();
    }

    public void setText(String text) {
        mEditText.setText(text);
    }

    public void setCompoundDrawables(final Drawable left, final Drawable top, final Drawable right, final Drawable bottom) {
        // Applies to the inner edit text, not to the layout view.
        getEditText().setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * Posts to run after pending view work. If no keyboard is shown, it requests focus and asks
     * the input method manager to force the keyboard. When that call fails and the field lacks
     * focus or window focus, it posts itself again, repeating until one of those conditions holds.
     */
    public void focusWithKeyboard() {
        FloatLabelEditText.this.post(() -> {
            if (!Utils.isKeyboardShown(FloatLabelEditText.this)) {
                this.mEditText.requestFocus();
                final InputMethodManager imm = (InputMethodManager) getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (!imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED)
                        && !(mEditText.hasFocus() && mEditText.hasWindowFocus())) {
                    focusWithKeyboard();
                }
            }
        });
    }
}
