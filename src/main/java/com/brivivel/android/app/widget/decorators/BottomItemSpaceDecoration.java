package com.brivivel.android.app.widget.decorators;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * This is a simple ItemDecoration to add bottom space below the last item in the list.
 */
public class BottomItemSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int bottomSpace;

    public BottomItemSpaceDecoration(int bottomSpace) {
        this.bottomSpace = bottomSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemCount = state.getItemCount();
        int pos = parent.getChildAdapterPosition(view);

        if (itemCount > 0 && pos == itemCount - 1) {
            outRect.bottom = bottomSpace;
        }
    }
}
