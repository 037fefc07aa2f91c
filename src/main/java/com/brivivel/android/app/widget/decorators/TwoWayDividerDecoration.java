/*
 * Draws a horizontal divider under each RecyclerView item, using a separate drawable next to
 * header rows. getItemOffsets() reserves bottom space equal to the chosen drawable's intrinsic
 * height. onDraw() paints that drawable in the reserved strip across the parent's padded width.
 * Both pick the drawable the same way: the header divider when the item or the one after it has
 * the header view type, otherwise the normal divider. Both also skip view types listed as omitted
 * via shouldDrawDivider().
 */
package com.brivivel.android.app.widget.decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class TwoWayDividerDecoration extends RecyclerView.ItemDecoration {

    private final Drawable viewDivider;
    private final Drawable headerDivider;

    private final int headerViewType;
    /**
     * Filled from the varargs, so it is an empty array when no types are passed, and null only
     * when null is passed explicitly.
     */
    private final Integer[] omitViewTypes;

    public TwoWayDividerDecoration(Context context,
                                   int headerDividerResId,
                                   int headerViewType,
                                   int viewDividerResId,
                                   Integer ... omitViewTypes) {
        headerDivider = ContextCompat.getDrawable(context, headerDividerResId);
        viewDivider = ContextCompat.getDrawable(context, viewDividerResId);

        this.headerViewType = headerViewType;
        this.omitViewTypes = omitViewTypes;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // If either drawable failed to load, no space is reserved for any item.
        if (viewDivider == null || headerDivider == null) {
            return;
        }

        RecyclerView.Adapter adapter = parent.getAdapter();

        int itemCount = adapter.getItemCount();
        int position = parent.getChildLayoutPosition(view);

        if (!shouldDrawDivider(adapter, position)) {
            return;
        }

        boolean currentIsHeader = isHeader(adapter.getItemViewType(position));
        // For example, with items [header, row, row] item 0 and a row just before a header use the
        // header divider. Row 1 uses the view divider because its next item is not a header. The
        // last item has no next, so only its own type counts.
        boolean nextIsHeader = (position + 1 < itemCount) && isHeader(adapter.getItemViewType(position + 1));

        Drawable drawable = currentIsHeader || nextIsHeader ? headerDivider : viewDivider;
        outRect.bottom = drawable.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();

        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = adapter.getItemCount();

        // The loop runs from the first visible position up to, but not including, the last visible
        // one. The count check stops it for an empty adapter.
        for (int i = layoutManager.findFirstVisibleItemPosition();
             i < layoutManager.findLastVisibleItemPosition() && count > 0; i++) {

            // Subtracting the first visible position turns the adapter position into the layout
            // manager's child index.
            View childToDrawBehind = layoutManager.getChildAt(i - layoutManager.findFirstVisibleItemPosition());

            if (!shouldDrawDivider(adapter, i)) {
                continue;
            }

            boolean currentIsHeader = isHeader(adapter.getItemViewType(i));
            boolean nextIsHeader = (i + 1 < count) && isHeader(adapter.getItemViewType(i + 1));


            RecyclerView.LayoutParams parentParams = (RecyclerView.LayoutParams)childToDrawBehind.getLayoutParams();
            Drawable drawable = currentIsHeader || nextIsHeader ? headerDivider : viewDivider;

            // The divider starts below the child's bottom margin and ends one intrinsic height
            // lower, which is the space getItemOffsets reserved.
            int childBottom = childToDrawBehind.getBottom() + parentParams.bottomMargin;

            int top = childBottom;
            int bottom = top + drawable.getIntrinsicHeight();

            drawable.setBounds(left, top, right, bottom);
            drawable.draw(c);
        }
    }

    private boolean isHeader(int viewType) {
        return viewType == headerViewType;
    }

    /**
     * Protected so subclasses can add rules. Both offsets and drawing consult it, which keeps
     * reserved space and painted dividers in step.
     */
    protected boolean shouldDrawDivider(RecyclerView.Adapter adapter, int position) {
        int viewType = adapter.getItemViewType(position);

        if (omitViewTypes != null) {
            for (Integer omittedViewType : omitViewTypes) {
                if (viewType == omittedViewType) {
                    return false;
                }
            }
        }

        return true;
    }

}
