/*
 * Carries the text shown for a blocked chat plus an optional titled unblock action, which a view
 * holder can check before it shows a button.
 */
package com.brivivel.android.app.adapters.chat;

import android.view.View;

import rx.functions.Action1;

public class BlockActionBundle {
    private final String message;
    private String actionTitle;
    private Action1<View> action;

    public BlockActionBundle(String message) {
        this.message = message;
    }

    public void setUnblockAction(String actionTitle, Action1<View> action) {
        this.actionTitle = actionTitle;
        this.action = action;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Only the action decides this; a title set with a null action still reports no unblock
     * action.
     */
    public boolean isUnblockActionExists() {
        return action != null;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public Action1<View> getAction() {
        return action;
    }
}
