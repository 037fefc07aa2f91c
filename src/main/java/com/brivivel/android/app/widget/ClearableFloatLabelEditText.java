/*
 * Adds a tap-to-clear icon to the inner EditText of a FloatLabelEditText. The outer view registers
 * itself as the inner field's touch, focus and text listener, then forwards each touch and focus
 * event to any listener set through its own setters. The icon sits in the left (index 0) or right
 * (index 2) compound drawable slot chosen by loc. It is shown only while the field is focused and
 * not empty, and a non-null drawable in that slot is what counts as visible. A tap released over
 * the icon empties the text and notifies the Listener.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.listeners.TextWatcherAdapter;

/**
 * Extension of {@link FloatLabelEditText} with clear button.
 */
public class ClearableFloatLabelEditText extends FloatLabelEditText implements
        View.OnFocusChangeListener, View.OnTouchListener, TextWatcherAdapter.TextWatcherListener {

    /**
     * Drawable placed in the loc slot while visible; it is held here while hidden because the slot
     * is then null.
     */
    private Drawable clearIcon;
    /**
     * Selects the compound slot used for the icon; null disables the icon entirely.
     */
    private Location loc = Location.RIGHT;

    private android.view.View.OnTouchListener touchListener;
    private android.view.View.OnFocusChangeListener focusChangeListener;
    private Listener listener;

    public ClearableFloatLabelEditText(Context context) {
        super(context);
        init();
    }

    public ClearableFloatLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableFloatLabelEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setIconLocation(Location loc) {
        this.loc = loc;
        initIcon();
    }

    /**
     * Stores the listener instead of attaching it, because the inner EditText already reports
     * touches to this view, which then calls the stored one with the same view and event.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
        this.touchListener = l;
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener l) {
        this.focusChangeListener = l;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        EditText editText = getEditText();
        if (getDisplayedDrawable() != null) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // The hit area runs from the icon's left edge to the view's right edge (for LEFT, from
            // 0 to left padding plus icon width) over the full height; e.g. width 400, right
            // padding 16 and icon width 48 accept x from 336 to 400.
            int left = (loc == Location.LEFT) ? 0 : (editText.getWidth() - editText.getPaddingRight()
                    - clearIcon.getIntrinsicWidth());
            int right = (loc == Location.LEFT) ? editText.getPaddingLeft()
                    + clearIcon.getIntrinsicWidth() : editText.getWidth();
            boolean tappedX = x >= left && x <= right && y >= 0 && y <= (editText.getBottom() - editText
                    .getTop());
            if (tappedX) {
                // Clearing waits for ACTION_UP so one tap clears once; handled stays false, so the
                // result comes from the caller's listener if one is set.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    setText("");
                    if (listener != null) {
                        listener.didClearText();
                    }
                }
            }
        }

        if (touchListener != null) {
            return touchListener.onTouch(v, event);
        }

        return handled;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            setClearIconVisible(!TextUtils.isEmpty(getText()));
        } else {
            // Losing focus also drops the error text, and the icon is always hidden then.
            errorText = null;
            setClearIconVisible(false);
        }

        updateTint(hasFocus);

        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    public Drawable[] getCompoundDrawables() {
        return getEditText().getCompoundDrawables();
    }

    @Override
    public void onTextChanged(EditText editText, String text) {
        // Only a focused field reacts, so text set while the field is unfocused never shows the
        // icon.
        if (getEditText().isFocused()) {
            setClearIconVisible(!TextUtils.isEmpty(text));
        }
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawables(left, top, right, bottom);
        // With no side chosen, a right drawable wins over a left one, and initIcon then takes the
        // clear icon from that side.
        if (loc == null) {
            if (right != null) {
                loc = Location.RIGHT;
            } else if (left != null) {
                loc = Location.LEFT;
            }
        }
        initIcon();
    }

    private void init() {
        getEditText().setOnTouchListener(this);
        getEditText().setOnFocusChangeListener(this);
        getEditText().addTextChangedListener(new TextWatcherAdapter(getEditText(), this));
        initIcon();
        setClearIconVisible(false);
    }

    private void initIcon() {
        if (loc != null) {
            // An existing drawable in the slot becomes the clear icon; an empty slot keeps the
            // previous icon, and the bundled delete drawable is used only when there is none yet.
            Drawable[] compound = getCompoundDrawables();
            clearIcon = compound[loc.idx] != null ? compound[loc.idx] : clearIcon;
        }

        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.delete);
        }

        // Bounds are set because drawables passed to setCompoundDrawables are drawn at their own
        // bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // Keeps the view tall enough for the icon, e.g. top and bottom padding of 8 with a 24px
        // icon need a height of 40.
        int height = getPaddingTop() + clearIcon.getIntrinsicHeight()
                + getPaddingBottom();
        if (getSuggestedMinimumHeight() < height) {
            setMinimumHeight(height);
        }
    }

    private Drawable getDisplayedDrawable() {
        return loc != null ? getCompoundDrawables()[loc.idx] : null;
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] cd = getCompoundDrawables();
        Drawable displayed = getDisplayedDrawable();
        boolean wasVisible = (displayed != null);

        // The slots are rewritten only when the state changes; setCompoundDrawables then re-runs
        // initIcon, which reads clearIcon back or keeps it when the slot is empty. With loc null,
        // both side slots are passed through unchanged.
        if (visible != wasVisible) {
            Drawable x = visible ? clearIcon : null;
            setCompoundDrawables((loc == Location.LEFT) ? x : cd[0], cd[1],
                    (loc != Location.RIGHT) ? cd[2] : x, cd[3]);
        }
    }

    public enum Location {
        /**
         * The index values follow the left, top, right, bottom order of the compound drawable
         * array.
         */
        LEFT(0), RIGHT(2);

        final int idx;

        Location(int idx) {
            this.idx = idx;
        }
    }

    public interface Listener {
        void didClearText();
    }
}
