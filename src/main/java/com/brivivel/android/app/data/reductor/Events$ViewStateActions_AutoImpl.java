package com.brivivel.android.app.data.reductor;

import com.f.a.a_2;

public final class Events$ViewStateActions_AutoImpl implements Events.ViewStateActions {
    public Events$ViewStateActions_AutoImpl() {
    }

    public a_2 editState(boolean state) {
        return a_2.a("EVENTS_VIEW_STATE_EDIT", Boolean.valueOf(state));
    }

    public a_2 emptyState(boolean state) {
        return a_2.a("EVENTS_VIEW_STATE_EMPTY", Boolean.valueOf(state));
    }

}
