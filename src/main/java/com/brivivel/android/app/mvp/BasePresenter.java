package com.brivivel.android.app.mvp;

import rx.j.b_2;

/**
 * Base implementation of optional subscription management.
 */
public abstract class BasePresenter<View> implements Presenter<View> {
    private View view;
    private b_2 subscription;

    @Override
    public void attachView(View view) {
        this.view = view;

        unsubscribe();
        subscription = new b_2();

        bindViewSubscriptions(view, subscription);
    }

    @Override
    public void detachView() {
        unsubscribe();

        this.view = null;
    }

    public View getView() {
        return view;
    }

    public void withView(rx.c.b_2<View> action) {
        final View v = getView();
        if (v != null) {
            action.call(v);
        }
    }

    protected abstract void bindViewSubscriptions(View view, b_2 subscription);

    private void unsubscribe() {
        if (subscription != null) {
            subscription.d_();
            subscription = null;
        }
    }

}
