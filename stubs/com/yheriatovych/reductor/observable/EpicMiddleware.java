// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor.observable;

import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Middleware;
import com.yheriatovych.reductor.Store;

import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Middleware running an {@link Epic}: every dispatched {@link Action} is first passed down the chain (so the
 * reducer has run), then fed into the epic's action stream; whatever the epic emits is dispatched into the
 * store (from the top of the middleware chain).
 */
public final class EpicMiddleware<T> implements Middleware<T> {

    private final Epic<T> epic;

    private EpicMiddleware(Epic<T> epic) {
        this.epic = epic;
    }

    public static <T> EpicMiddleware<T> create(Epic<T> epic) {
        if (epic == null) throw new NullPointerException("epic == null");
        return new EpicMiddleware<>(epic);
    }

    @Override
    public Dispatcher create(final Store<T> store, final Dispatcher nextDispatcher) {
        final Subject<Action, Action> actions = new SerializedSubject<>(PublishSubject.<Action>create());
        epic.run(actions.asObservable(), store).subscribe(store::dispatch);
        return action -> {
            nextDispatcher.dispatch(action);
            if (action instanceof Action) {
                actions.onNext((Action) action);
            }
        };
    }
}
