/*
 * Loads the icon header's constraints from its layout resource once, at construction, and copies
 * them into any ConstraintSet passed to composeLayout, replacing what that set held.
 */
package com.brivivel.android.app.widget.header;

import android.content.Context;
import android.support.constraint.ConstraintSet;

import com.brivivel.android.app.R;

public class IconHeaderLayoutComposerImpl implements HeaderLayoutComposer {

    private final ConstraintSet constraintSet;

    public IconHeaderLayoutComposerImpl(Context context) {
        constraintSet = new ConstraintSet();
        constraintSet.clone(context, R.layout.widget_header_view_icon);
    }

    @Override
    public void composeLayout(ConstraintSet to) {
        to.clone(constraintSet);
    }
}
