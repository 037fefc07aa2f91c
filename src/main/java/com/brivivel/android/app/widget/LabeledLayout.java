/*
 * Arranges its children vertically under a label that it inflates into itself. The label text and
 * its bottom margin come from XML attributes, and the margin falls back to 8 dp when the attribute
 * is missing. The label view is bound in the constructor, so setLabelText works as soon as the
 * view is built.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.Utils;

/**
 * Custom layout with attached label.
 */
public class LabeledLayout extends LinearLayout {

    @BindView(R.id.label)
    TextView labelText;

    public LabeledLayout(Context context) {
        this(context, null);
    }

    public LabeledLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        TypedArray attributes = context.obtainStyledAttributes(
                attrs,
                R.styleable.LabeledLayout,
                0, 0);

        String label = attributes.getString(0);
        // The fallback of 8 dp is converted to pixels for this context.
        int bottomMargin = attributes.getDimensionPixelSize(1,
                Utils.dipToPixels(context, 8));
        attributes.recycle();

        LayoutInflater.from(context).inflate(R.layout.layout_labeled, this, true);
        ButterKnife.bind(this, this);

        // Only the bottom margin is replaced; the other three margins keep the values from the
        // inflated layout.
        LinearLayout.LayoutParams lp = (LayoutParams) labelText.getLayoutParams();
        lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, bottomMargin);
        labelText.setLayoutParams(lp);

        labelText.setText(label);
    }

    public void setLabelText(String label) {
        labelText.setText(label);
    }
}
