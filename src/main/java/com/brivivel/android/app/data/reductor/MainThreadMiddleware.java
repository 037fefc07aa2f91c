/*
 * Reductor middleware that makes every dispatch continue on the Android main thread. Actions
 * dispatched from the main looper pass straight through, while those from other threads are posted
 * to a main-looper Handler and dispatched later.
 */
package com.brivivel.android.app.data.reductor;

import android.os.Handler;
import android.os.Looper;

import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Middleware;
import com.yheriatovych.reductor.Store;

public class MainThreadMiddleware<T> implements Middleware<T> {

    private MainThreadMiddleware(){}

    public static <T> MainThreadMiddleware<T> create() {
        return new MainThreadMiddleware<>();
    }

    /**
     * Bound to the main looper at construction, so posted runnables run on the main thread
     * whichever thread created the middleware.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public Dispatcher create(Store<T> store, Dispatcher dispatcher) {
        return action -> {
            // Compares loopers by identity; a thread without a Looper gets null here and so also
            // takes the posting branch.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                // Posting makes the dispatch asynchronous: the caller returns before the action
                // reaches the next dispatcher.
                handler.post(() -> {
                    dispatcher.dispatch(action);
                });
            } else {
                dispatcher.dispatch(action);
            }
        };
    }
}
