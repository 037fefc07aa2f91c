/*
 * attachView stores the view, cancels any earlier subscriptions, and hands a fresh
 * CompositeSubscription to the subclass through bindViewSubscriptions. detachView cancels them and
 * clears the view. withView runs an action only while a view is attached.
 */
package com.brivivel.android.app.mvp;

import rx.subscriptions.CompositeSubscription;

/**
 * Base implementation of optional subscription management.
 */
public abstract class BasePresenter<View> implements Presenter<View> {
    private View view;
    private CompositeSubscription subscription;

    @Override
    public void attachView(View view) {
        this.view = view;

        // Re-attaching without a detach still cancels the earlier bindings first.
        unsubscribe();
        subscription = new CompositeSubscription();

        bindViewSubscriptions(view, subscription);
    }

    @Override
    public void detachView() {
        unsubscribe();

        // Subscriptions are cancelled before the view is cleared, so callbacks stop first.
        this.view = null;
    }

    public View getView() {
        return view;
    }

    public void withView(rx.functions.Action1<View> action) {
        final View v = getView();
        if (v != null) {
            action.call(v);
        }
    }

    protected abstract void bindViewSubscriptions(View view, CompositeSubscription subscription);

    private void unsubscribe() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

}
