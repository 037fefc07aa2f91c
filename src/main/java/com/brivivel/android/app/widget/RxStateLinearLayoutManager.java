package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * {@link LinearLayoutManager} that reports each of its layout passes: {@link #layoutStates}
 * emits the {@link RecyclerView.State} right after the children have been laid out
 * (pre-layout passes included, see {@link RecyclerView.State#isPreLayout()}).
 */
public class RxStateLinearLayoutManager extends LinearLayoutManager {

    private final PublishSubject<RecyclerView.State> layoutStatesSubject = PublishSubject.create();

    /** States of the finished layout passes; emitted on the main thread. */
    public final Observable<RecyclerView.State> layoutStates = layoutStatesSubject.asObservable();

    public RxStateLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        layoutStatesSubject.onNext(state);
    }
}
