/*
 * Adapts a ProgressLayout to an Rx Action1 so that each value emitted by an observable becomes the
 * layout's progress.
 */
package com.brivivel.android.app.fragments.guide;

import com.brivivel.android.app.widget.ProgressLayout;

import rx.functions.Action1;

final class ProgressAction implements Action1 {
    private final ProgressLayout layout;

    private ProgressAction(ProgressLayout layout) {
        this.layout = layout;
    }

    static Action1 forLayout(ProgressLayout layout) {
        return new ProgressAction(layout);
    }

    @Override
    public void call(Object nd) {
        // Every emitted value must be an Integer, or this cast throws.
        layout.setProgress((Integer) nd);
    }
}
