/*
 * A GridView with its vertical scrollbar turned off that passes only down and up touch events on
 * to GridView's own touch handling.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class GuideDashboardGridView extends GridView {

    public GuideDashboardGridView(final Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
    }

    public GuideDashboardGridView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
    }

    public GuideDashboardGridView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        boolean result;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                result = super.onTouchEvent(ev);
                break;
            }
            case MotionEvent.ACTION_UP: {
                result = super.onTouchEvent(ev);
                break;
            }
            // Every other action, such as move or cancel, is reported as not consumed and never
            // reaches GridView.onTouchEvent, so only presses and releases are handled. Multi-touch
            // pointer actions land here too, because getAction includes the pointer index.
            default: {
                result = false;
            }
        }
        return result;
    }
}
