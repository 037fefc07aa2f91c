/*
 * Lets several listeners share one scrolling view. The constructor takes the wrapped view's single
 * callback slot for a forwarder that loops over the shared listener list. setScrollViewCallbacks
 * and removeScrollViewCallbacks only edit that list. Scrolling, scroll position and
 * touch-interception calls go straight to the wrapped view.
 */
package com.brivivel.android.app.utils;

import android.view.ViewGroup;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.Scrollable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A {@link Scrollable} that lets several parties listen to the same scrolling view: the wrapped view accepts a
 * single {@link ObservableScrollViewCallbacks}, so this wrapper registers one that forwards every event to all the
 * callbacks set through {@link #setScrollViewCallbacks(ObservableScrollViewCallbacks)}.
 */
public class MultipleListenerScrollable implements Scrollable {

    private final Scrollable scrollable;
    /**
     * A copy-on-write list lets each loop walk a snapshot, so a listener that adds or removes
     * listeners while handling an event causes no ConcurrentModificationException; the change
     * applies from the next event.
     */
    private final List<ObservableScrollViewCallbacks> callbacks = new CopyOnWriteArrayList<>();

    public MultipleListenerScrollable(Scrollable scrollable) {
        this.scrollable = scrollable;
        // Replaces any callback already set on the wrapped view, and setting one directly on the
        // wrapped view later would cut this forwarder off.
        scrollable.setScrollViewCallbacks(new ObservableScrollViewCallbacks() {
            @Override
            public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
                // Listeners hear events in the order they were added.
                for (ObservableScrollViewCallbacks callback : callbacks) {
                    callback.onScrollChanged(scrollY, firstScroll, dragging);
                }
            }

            @Override
            public void onDownMotionEvent() {
                for (ObservableScrollViewCallbacks callback : callbacks) {
                    callback.onDownMotionEvent();
                }
            }

            @Override
            public void onUpOrCancelMotionEvent(ScrollState scrollState) {
                for (ObservableScrollViewCallbacks callback : callbacks) {
                    callback.onUpOrCancelMotionEvent(scrollState);
                }
            }
        });
    }

    /** Adds a listener; the ones added before keep receiving events. */
    @Override
    public void setScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        // Null is ignored and a listener already present is not added again, so it gets each event
        // once.
        if (listener != null && !callbacks.contains(listener)) {
            callbacks.add(listener);
        }
    }

    public void removeScrollViewCallbacks(ObservableScrollViewCallbacks listener) {
        // Removing null or a listener that is not in the list changes nothing.
        callbacks.remove(listener);
    }

    @Override
    public void scrollVerticallyTo(int y) {
        scrollable.scrollVerticallyTo(y);
    }

    @Override
    public int getCurrentScrollY() {
        return scrollable.getCurrentScrollY();
    }

    @Override
    public void setTouchInterceptionViewGroup(ViewGroup viewGroup) {
        scrollable.setTouchInterceptionViewGroup(viewGroup);
    }
}
