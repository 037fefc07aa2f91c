/*
 * Draws the header background drawable behind a navigation header view inside a RecyclerView. The
 * drawable is loaded once in the constructor. On each onDraw it is placed at the header's current
 * top and scaled so its width matches the list's measured width.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivel.android.app.R;

/**
 * This is a simple ItemDecoration to draw a scaled background behind the navigation header.
 */
public class NavigationHeaderDecoration extends RecyclerView.ItemDecoration {
    private final View navigationHeader;
    private final Drawable headerBackground;

    public NavigationHeaderDecoration(View headerView) {
        navigationHeader = headerView;
        headerBackground = ContextCompat.getDrawable(headerView.getContext(), R.drawable.bg_attendee_info_header);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // The canvas state is saved and restored, so the translation does not shift anything drawn
        // after this decoration.
        int saveCount = c.save();
        c.translate(0, navigationHeader.getTop());
        // The same scale is applied to both sides, so the aspect ratio is kept. For example, a
        // 1080 px wide list and a 540 px wide drawable give a scale of 2.0, so the bounds become
        // 1080 px wide and twice the intrinsic height.
        float scale = (float) parent.getMeasuredWidth() / headerBackground.getIntrinsicWidth();
        headerBackground.setBounds(0, 0, (int) (headerBackground.getIntrinsicWidth() * scale), (int) (headerBackground.getIntrinsicHeight() * scale));
        headerBackground.draw(c);
        c.restoreToCount(saveCount);
    }
}
