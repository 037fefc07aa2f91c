/*
 * A DrawerLayout that remembers the latest request to disallow touch interception and lifts it
 * briefly for events with more than one pointer. The drawer can then still intercept those events
 * while a child has opted it out.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HackyDrawerLayout extends DrawerLayout {

    private boolean mIsDisallowIntercept = false;

    public HackyDrawerLayout(Context context) {
        super(context);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean intercept) {
        //keep the info about the disallow request
        mIsDisallowIntercept = intercept;
        super.requestDisallowInterceptTouchEvent(intercept);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The flag is cleared only while this one event is dispatched and is set back to true
        // afterwards; both requests also travel up to the parent through the super call.
        if (ev.getPointerCount() > 1 && mIsDisallowIntercept) {
            //allow interception for multi-touch events while dispatching
            requestDisallowInterceptTouchEvent(false);
            boolean handled = super.dispatchTouchEvent(ev);
            //reset the disallow request
            requestDisallowInterceptTouchEvent(true);
            return handled;
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }
}
