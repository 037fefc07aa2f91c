/*
 * A checkable poll option that inflates its own layout with a text label, a radio button and a
 * checkable row, and keeps the radio button and the row checked or unchecked together. Clicks flip
 * both through toggle, while isChecked reads only the radio button.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;

public class QuickPollButton extends FrameLayout implements Checkable {

    @BindView(R.id.poll_text)
    TextView mainTextView;

    @BindView(R.id.poll_radio_button)
    RadioButton checkBox;

    @BindView(R.id.question_layout)
    CheckableLinearLayout mQuestionLayout;

    public QuickPollButton(Context context) {
        this(context, null);
    }

    public QuickPollButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickPollButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root and attachToRoot true puts the layout's views straight under
        // this frame. It must come before binding, which looks those ids up among the children.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_poll_vote, this, true);
        ButterKnife.bind(this, QuickPollButton.this);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.QuickPollButton);
            // Index 0 is the first attribute of the QuickPollButton styleable. The text is read
            // before recycle and applied afterwards, once mainTextView is bound.
            CharSequence text = a.getText(0);
            a.recycle();
            setText(text);
        }
        setClickable(true);
    }

    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
        mQuestionLayout.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        checkBox.toggle();
        mQuestionLayout.toggle();
    }

    public void setText(CharSequence text) {
        mainTextView.setText(text);
    }

    @Override
    public boolean performClick() {
        // Toggling before super.performClick means click listeners already see the new state.
        toggle();
        return super.performClick();
    }
}
