/*
 * Adds a fixed gap around list items in a RecyclerView that uses a LinearLayoutManager. Horizontal
 * lists get right-side space per item, and vertical lists get bottom space per item plus top space
 * on the first.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This is a simple ItemDecoration to set space between items in the list.
 */
public class BetweenItemsDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public BetweenItemsDecoration(int size) {
        space = size;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A size of zero or less leaves every offset as the superclass set it.
        if (space > 0) {
            int itemCount = state.getItemCount();
            int pos = parent.getChildAdapterPosition(view);
            // The cast means this decoration only works with a LinearLayoutManager or a subclass
            // of it.
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            int orientation = layoutManager.getOrientation();

            if (orientation == LinearLayoutManager.HORIZONTAL) {
                if (itemCount > 1 && pos < parent.getAdapter().getItemCount()) {
                    outRect.right = space;
                }
            } else {
                // For example, with space 8 in a vertical list of three items, item 0 gets top 8
                // and bottom 8 and items 1 and 2 get bottom 8. That gives 8 between each pair and
                // 8 after the last.
                if (pos <= parent.getAdapter().getItemCount() - 1) {
                    outRect.bottom = space;
                }
                if (pos == 0) {
                    outRect.top = space;
                }
            }
        }
    }
}
