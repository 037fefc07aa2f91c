/*
 * Picasso callback that holds its target only weakly, so a pending load does not keep the target
 * reachable. Subclasses override handleSuccess or handleError, and these run only if the target
 * still exists.
 */
package com.brivivel.android.app.utils;

import com.squareup.picasso.Callback;

import java.lang.ref.WeakReference;

public class WeakPicassoCallback<Data> implements Callback {

    protected final WeakReference<Data> dataRef;

    public WeakPicassoCallback(Data data) {
        dataRef = new WeakReference<>(data);
    }

    @Override
    public final void onSuccess() {
        final Data data = dataRef.get();
        if (data != null) {
            handleSuccess(data);
        }
        // Cleared after the first outcome, so any later callback finds null and runs no hook.
        dataRef.clear();
    }

    protected void handleSuccess(Data data) {
    }

    @Override
    public final void onError() {
        final Data data = dataRef.get();
        if (data != null) {
            handleError(data);
        }
        dataRef.clear();
    }

    protected void handleError(Data data) {
    }
}
