/*
 * Adds a divider drawable below RecyclerView items. getItemOffsets reserves the drawable's
 * intrinsic height under every item, and onDraw paints the divider into that gap for visible
 * positions. A null drawable turns off both the spacing and the drawing. The list must use a
 * LinearLayoutManager, because both onDraw and drawDivider cast to it.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mViewDivider;

    public DividerItemDecoration(Drawable viewDivider) {
        mViewDivider = viewDivider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // With no drawable the bottom offset is 0, so items are laid out with no gap.
        if (mViewDivider == null) {
            outRect.bottom = 0;
        } else {
            outRect.bottom = mViewDivider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mViewDivider == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        int beginIndex = layoutManager.findFirstVisibleItemPosition();

        // The upper bound is exclusive and is re-read on each pass. With positions 3 to 7 visible,
        // dividers are drawn under 3, 4, 5 and 6. When nothing is visible, both ends are -1 and
        // the loop does not run.
        for (int i = beginIndex; i < layoutManager.findLastVisibleItemPosition(); i++) {
            drawDivider(c, parent, i);
        }
    }

    protected void drawDivider(Canvas c, RecyclerView parent, int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        // Turns the adapter position into an index among the layout manager's attached children.
        // For example, position 5 with first visible position 3 gives child 2.
        View childToDrawBehind = layoutManager.getChildAt(position - layoutManager.findFirstVisibleItemPosition());
        RecyclerView.LayoutParams parentParams = (RecyclerView.LayoutParams) childToDrawBehind.getLayoutParams();
        // The divider starts below the child's bottom margin, so the margin stays empty space
        // above the line.
        int childBottom = childToDrawBehind.getBottom() + parentParams.bottomMargin;

        int top = childBottom;
        int bottom = top + mViewDivider.getIntrinsicHeight();

        mViewDivider.setBounds(left, top, right, bottom);
        mViewDivider.draw(c);
    }
}
