/*
 * Rx callback that writes each emitted value to a toolbar as its title.
 */
package com.brivivel.android.app.activities.base;

import android.support.v7.widget.Toolbar;

final class ToolbarTitleAction implements rx.functions.Action1 {

    private final Toolbar toolbar;

    private ToolbarTitleAction(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    static rx.functions.Action1 create(Toolbar toolbar) {
        return new ToolbarTitleAction(toolbar);
    }

    @Override
    public void call(Object title) {
        // Values that are not Strings throw a ClassCastException here.
        toolbar.setTitle((String) title);
    }

}
