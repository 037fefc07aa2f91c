/*
 * Supplies guide-item toolbar texts for a session: the given title when collapsed and, when
 * expanded, the session title with a subtitle of date and time range. A null session leaves the
 * expanded title null, so the base class keeps the collapsed texts even when expanding. No avatar
 * is ever shown.
 */
package com.brivivel.android.app.widget.behavior.animators;

import android.content.Context;
import android.view.View;

import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.utils.Utils;

import org.threeten.bp.format.DateTimeFormatter;

public class SessionDetailsTitleAnimatorImpl
        extends AbstractGuideItemTitleAnimator {

    private final String defaultTitle;

    private final String expandTitle;

    private final String subtitle;

    public SessionDetailsTitleAnimatorImpl(View view, Session session, String title) {
        super(view);
        this.defaultTitle = title;

        // Both expanded texts stay null here; the base class checks only the expanded title before
        // switching texts.
        if (session == null) {
            expandTitle = null;
            subtitle = null;
        } else {
            this.expandTitle = session.getTitle();

            Context context = view.getContext();
            String startTime = Utils.formatLocalTime(context, session.startTime);
            String endTime = Utils.formatLocalTime(context, session.endTime);
            // The pattern MMMM dd gives the full month name and two-digit day in the locale from
            // Utils, for example "March 05". The subtitle then reads date, start - end.
            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("MMMM dd", Utils.getLocale(context));

            this.subtitle = String.format("%s, %s - %s",
                    session.startTime.format(dateTimeFormatter), startTime, endTime);
        }

        // Sets the collapsed texts at construction so the toolbar starts with the default title.
        onCollapsed();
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
        return false;
    }
}
