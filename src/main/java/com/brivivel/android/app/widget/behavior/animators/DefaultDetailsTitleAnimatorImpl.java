/*
 * Supplies guide-item toolbar texts for an ads target: the given title when collapsed, and the
 * target's title with a combined subtitle when expanded. An avatar is offered only when the target
 * is a Speaker. It is loaded up front but kept hidden, and the constructor applies the collapsed
 * texts so the toolbar starts consistent.
 */
package com.brivivel.android.app.widget.behavior.animators;

import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.model.features.items.Speaker;

public class DefaultDetailsTitleAnimatorImpl
        extends AbstractGuideItemTitleAnimator {

    private final String defaultTitle;

    private final String expandTitle;

    private final String subtitle;

    private final boolean avatarAvailable;

    public DefaultDetailsTitleAnimatorImpl(View view, AdsTarget adsTarget, String title) {
        super(view);
        this.defaultTitle = title;
        this.expandTitle = adsTarget.getTitle();
        this.subtitle = extractSubtitle(adsTarget);
        this.avatarAvailable = adsTarget instanceof Speaker;

        if (avatarAvailable) {
            // The avatar is loaded now but hidden until the expanded state calls showAvatar.
            this.title.loadAvatar((Speaker) adsTarget);
            this.title.hideAvatar();
        }

        // The base constructor has already bound the title view, so setting the collapsed texts
        // here works.
        onCollapsed();
    }

    private String extractSubtitle(AdsTarget action) {
        String subtitle = action.getSubtitle();
        String subsubtitle = action.getSubsubtitle();

        // When both are present they are joined with a bullet, so "Room A" and "Hall 2" give "Room
        // A  •  Hall 2". When only the sub-subtitle is present, it is used alone. Otherwise the
        // subtitle is returned as it came.
        if (!TextUtils.isEmpty(subtitle) && !TextUtils.isEmpty(subsubtitle)) {
            subtitle = String.format("%s  \u2022  %s", subtitle, subsubtitle);
        } else if (!TextUtils.isEmpty(subsubtitle) && TextUtils.isEmpty(subtitle)) {
            subtitle = subsubtitle;
        } else if (!TextUtils.isEmpty(subsubtitle) && !TextUtils.isEmpty(subtitle)) {
            subtitle = "";
        }

        return subtitle;
    }

    @Override
    protected CharSequence getDefaultTitle() {
        return defaultTitle;
    }

    @Override
    protected CharSequence getExpandedTitle() {
        return expandTitle;
    }

    @Override
    protected CharSequence getSubtitle() {
        return subtitle;
    }

    @Override
    protected boolean hasAvatar() {
        return avatarAvailable;
    }
}
