// Replacement for recyclerviewfastscroll (not served by any registry): the plain look a FastScroller starts with,
// a grey bar as handle and a grey rounded bubble with white text.
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.ScrollerViewProvider;

public class DefaultScrollerViewProvider extends ScrollerViewProvider {
    private TextView bubble;
    private View handle;

    @Override
    public View provideHandleView(ViewGroup container) {
        handle = new View(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.GRAY);
        drawable.setCornerRadius(dp(4));
        handle.setBackground(drawable);
        handle.setLayoutParams(new LinearLayout.LayoutParams(dp(8), dp(48)));
        return handle;
    }

    @Override
    public View provideBubbleView(ViewGroup container) {
        bubble = new TextView(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.GRAY);
        drawable.setCornerRadius(dp(44));
        bubble.setBackground(drawable);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        bubble.setGravity(Gravity.CENTER);
        bubble.setLayoutParams(new LinearLayout.LayoutParams(dp(88), dp(88)));
        return bubble;
    }

    @Override
    public TextView provideBubbleTextView() {
        return bubble;
    }

    @Override
    public int getBubbleOffset() {
        // Offset from the layout-param heights alone (48dp handle, 88dp bubble: 24 - 88 = -64dp),
        // whatever the scroller's orientation; the library's default provider measures the
        // laid-out views and uses widths when horizontal.
        return handle == null || bubble == null ? 0
                : handle.getLayoutParams().height / 2 - bubble.getLayoutParams().height;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics()));
    }
}
