/*
 * Default header layout rule: applies one small bottom margin below both the banner image and the
 * headline in a ConstraintSet. The margin is read once from resources, in pixels.
 */
package com.brivivel.android.app.widget.header;

import android.content.Context;
import android.support.constraint.ConstraintSet;

import com.brivivel.android.app.R;

public class DefaultHeaderLayoutComposerImpl implements HeaderLayoutComposer {

    private final int headlineMargin;

    public DefaultHeaderLayoutComposerImpl(final Context context) {
        // getDimensionPixelOffset truncates to whole pixels, so a value of 4.5px becomes 4.
        this.headlineMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_extra_small);
    }

    @Override
    public void composeLayout(final ConstraintSet set) {

        set.setMargin(R.id.banner_image_view, ConstraintSet.BOTTOM, headlineMargin);
        set.setMargin(R.id.headline, ConstraintSet.BOTTOM, headlineMargin);

    }

}
