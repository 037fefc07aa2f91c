package com.brivivel.android.app.adapters.scrollviewprovider;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.futuremind.recyclerviewfastscroll.ScrollerViewProvider;

/**
 * Look of the fast scroller of the guide lists: a slim rounded handle, and a round bubble with the
 * letter of the section under the handle. The bubble can be switched off (for lists that are not
 * grouped alphabetically); then only the handle shows while dragging.
 */
public class CustomScrollerViewProvider extends ScrollerViewProvider {

    private static final int HANDLE_WIDTH_DP = 6;
    private static final int HANDLE_HEIGHT_DP = 40;
    private static final int BUBBLE_SIZE_DP = 64;

    private TextView bubble;
    private View handle;
    private boolean bubbleVisible = true;

    /**
     * Shows or hides the section bubble next to the handle.
     */
    public void setBubbleVisibility(boolean visible) {
        bubbleVisible = visible;
        if (bubble != null && !visible) {
            bubble.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public View provideHandleView(ViewGroup container) {
        handle = new View(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.steel));
        drawable.setCornerRadius(dp(HANDLE_WIDTH_DP) / 2f);
        handle.setBackground(drawable);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(HANDLE_WIDTH_DP), dp(HANDLE_HEIGHT_DP));
        lp.leftMargin = dp(4);
        lp.rightMargin = dp(4);
        handle.setLayoutParams(lp);
        return handle;
    }

    @Override
    public View provideBubbleView(ViewGroup container) {
        bubble = new TextView(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(ContextCompat.getColor(getContext(), R.color.dark_blue_sky));
        bubble.setBackground(drawable);
        bubble.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        bubble.setGravity(Gravity.CENTER);
        bubble.setLayoutParams(new LinearLayout.LayoutParams(dp(BUBBLE_SIZE_DP), dp(BUBBLE_SIZE_DP)));
        return bubble;
    }

    @Override
    public TextView provideBubbleTextView() {
        return bubble;
    }

    @Override
    public int getBubbleOffset() {
        // the bubble's centre sits level with the handle's centre
        return handle == null || bubble == null ? 0
                : (handle.getLayoutParams().height - bubble.getLayoutParams().height) / 2;
    }

    @Override
    protected void onHandleGrabbed() {
        if (bubble != null && !bubbleVisible) {
            // the scroller shows the bubble on every grab
            bubble.setVisibility(View.INVISIBLE);
        }
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }
}
