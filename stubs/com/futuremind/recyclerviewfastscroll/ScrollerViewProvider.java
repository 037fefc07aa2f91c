// Replacement for recyclerviewfastscroll (not served by any registry), written from this app's callers: supplies the
// handle and bubble views of a FastScroller (the app subclasses it) and hears about grabs and scrolls.
package com.futuremind.recyclerviewfastscroll;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class ScrollerViewProvider {
    private FastScroller scroller;

    void setFastScroller(FastScroller scroller) {
        this.scroller = scroller;
    }

    protected FastScroller getScroller() {
        return scroller;
    }

    protected Context getContext() {
        return scroller.getContext();
    }

    /** The draggable handle, added to the scroller (container) on its right side. */
    public abstract View provideHandleView(ViewGroup container);

    /** The bubble shown left of the handle while dragging; may be null for none. */
    public abstract View provideBubbleView(ViewGroup container);

    /** The text view inside the bubble that gets the section title; may be null. */
    public abstract TextView provideBubbleTextView();

    /** Vertical offset of the bubble, in pixels, relative to the top of the handle. */
    public abstract int getBubbleOffset();

    protected void onHandleGrabbed() {
    }

    protected void onHandleReleased() {
    }

    protected void onScrollStarted() {
    }

    protected void onScrollFinished() {
    }
}
