/*
 * Displays a row with a left icon, a centered text and a clickable right icon, built from XML
 * attributes. The constructor reads the text and both drawables, then fixes the minimum height and
 * padding in dp and inflates the child layout into itself. onFinishInflate binds the children and
 * applies the stored values. setText and setRightOnClickListener use the bound views, so they need
 * that step to have happened.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;

/**
 * Displays a drawable on the left, text in the center and a clickable drawable
 * on the right. Minimum height is 56dp.
 * Use {@link #setRightOnClickListener(OnClickListener)}
 */
public class InformLayout extends RelativeLayout {

    @BindView(R.id.left_icon)
    ImageView leftIcon;
    @BindView(R.id.right_icon)
    ImageView rightIcon;
    @BindView(R.id.inform_text)
    TextView textView;

    private Drawable leftDrawable;
    private Drawable rightDrawable;
    private CharSequence text;

    public InformLayout(Context context) {
        this(context, null);
    }

    public InformLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.InformLayout,
                0, 0);

        try {
            // Indices refer to positions in the InformLayout styleable: 2 is the text, 0 the left
            // drawable and 1 the right drawable. The finally block recycles the array even if a
            // read throws.
            text = attributes.getText(2);
            leftDrawable = attributes.getDrawable(0);
            rightDrawable = attributes.getDrawable(1);
        } finally {
            attributes.recycle();
        }

        final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // applyDimension converts dp to pixels using the screen density, and the cast truncates,
        // so on a density of 2.0 this gives 112 px and the padding below 32 px.
        final int mimHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56.0f, displayMetrics);
        setMinimumHeight(mimHeight);

        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, displayMetrics);
        setPadding(padding, padding, padding, padding);

        final LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.widget_informlayout, this, true);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this, this);

        // The stored text only seeds the view here; later setText calls change the view but not
        // this field.
        textView.setText(text);
        leftIcon.setImageDrawable(leftDrawable);
        rightIcon.setImageDrawable(rightDrawable);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        rightIcon.setOnClickListener(listener);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }
}
