/*
 * Presenter that pushes the current appearance colours to its view. Each attach subscribes to the
 * colours cursor, and a detach cancels that subscription through the base class.
 */
package com.brivivel.android.app.mvp;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class ColorsPresenterImpl extends BasePresenter<ColorsPresenter.View> implements ColorsPresenter {

    private final Cursor<AppearanceSettings.Colors> colorsCursor;

    public ColorsPresenterImpl(Cursor<AppearanceSettings.Colors> colorsCursor) {
        this.colorsCursor = colorsCursor;
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription subscription) {

        // Emissions are delivered on the Android main thread. Adding to the composite ties the
        // subscription's life to attach and detach.
        subscription.add(
                com.yheriatovych.reductor.rx.RxStore.asObservable(colorsCursor)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(colors -> {
                            // withView drops colours that arrive when no view is attached.
                            withView(v -> v.setColors(colors));
                        }));

    }
}
