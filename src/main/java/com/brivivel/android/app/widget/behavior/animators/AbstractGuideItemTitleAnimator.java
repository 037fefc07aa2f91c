/*
 * Binds a guide item's content view and toolbar title from a layout, then uses the content's
 * on-screen position to choose the toolbar text. While the content's top sits below the screen's
 * top edge, the state is collapsed and the toolbar shows only the default title. Once the top
 * reaches or passes y zero, the expanded title, a subtitle and optionally an avatar are shown.
 * Subclasses supply the texts and the avatar flag.
 */
package com.brivivel.android.app.widget.behavior.animators;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.CustomToolbarTitle;

/**
 * Title animator for guide items with title, optional avatar and subtitle.
 */
public abstract class AbstractGuideItemTitleAnimator extends AbstractCollapsibleTitleAnimator {

    @BindView(R.id.guide_title)
    View content;

    @BindView(R.id.toolbar_title)
    CustomToolbarTitle title;

    AbstractGuideItemTitleAnimator(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected final boolean shouldCollapse() {
        // getLocationOnScreen fills x then y, and index 1 is the view's top edge in screen pixels.
        int[] coordinates = new int[2];
        content.getLocationOnScreen(coordinates);

        // title becomes invisible when y becomes zero
        return coordinates[1] > 0;
    }

    @Override
    protected final void onCollapsed() {
        title.setTitle(getDefaultTitle());
        title.setSubtitle("");
        title.hideAvatar();
    }

    @Override
    protected final void onExpanded() {
        // With no expanded title nothing is changed, so the toolbar keeps what onCollapsed last
        // set.
        if (getExpandedTitle() != null) {
            title.setTitle(getExpandedTitle());

            CharSequence subtitle = getSubtitle();
            // An empty subtitle falls back to the default title, so the second line is not left
            // blank when expanded.
            if (TextUtils.isEmpty(subtitle)) {
                subtitle = getDefaultTitle();
            }

            title.setSubtitle(subtitle);

            if (hasAvatar()) {
                title.showAvatar();
            }
        }
    }

    protected abstract CharSequence getDefaultTitle();

    protected abstract CharSequence getExpandedTitle();

    protected abstract CharSequence getSubtitle();

    protected abstract boolean hasAvatar();
}
