// Replacement for SwipyRefreshLayout (not served by any registry), written from this app's callers: the support
// library's SwipeRefreshLayout (pull down from the top), whose listener is told the direction (always TOP here).
package com.orangegangsters.github.swipyrefreshlayout.library;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class SwipyRefreshLayout extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh(SwipyRefreshLayoutDirection direction);
    }

    public SwipyRefreshLayout(Context context) {
        super(context);
    }

    public SwipyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        // Always TOP here; the real layout also reports BOTTOM.
        super.setOnRefreshListener(listener == null ? null
                : () -> listener.onRefresh(SwipyRefreshLayoutDirection.TOP));
    }
}
