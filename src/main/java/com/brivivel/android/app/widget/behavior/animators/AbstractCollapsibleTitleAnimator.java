/*
 * Tracks whether a toolbar title is collapsed or expanded, starting collapsed, and runs a callback
 * when that state changes. Subclasses choose the target state in shouldCollapse. onUpdate compares
 * that target with the stored flag and calls onCollapsed or onExpanded only when the flag flips.
 * setCollapsed always reapplies the callback for the state it is given.
 */
package com.brivivel.android.app.widget.behavior.animators;

import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Abstract implementation of AnimatableAppBarBehavior.TitleAnimator with collapsed state.
 */
public abstract class AbstractCollapsibleTitleAnimator implements AnimatableAppBarBehavior.TitleAnimator {

    private final AtomicBoolean collapsed = new AtomicBoolean(true);

    public void setCollapsed(boolean collapsed) {
        this.collapsed.set(collapsed);
        onStateChanged();
    }

    public boolean isCollapsed() {
        return collapsed.get();
    }

    @Override
    public boolean onUpdate() {
        boolean shouldCollapse = shouldCollapse();

        // compareAndSet succeeds only when the stored flag differs from the target, so repeated
        // updates with the same result return false and fire no callback.
        boolean stateChanged = collapsed.compareAndSet(!shouldCollapse, shouldCollapse);

        if (stateChanged) {
            onStateChanged();
        }

        return stateChanged;
    }

    private void onStateChanged() {
        if (collapsed.get()) {
            onCollapsed();
        } else {
            onExpanded();
        }
    }

    protected abstract boolean shouldCollapse();

    protected abstract void onCollapsed();

    protected abstract void onExpanded();
}
