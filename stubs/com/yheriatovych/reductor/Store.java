// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The state container. {@link #dispatch} runs the action through the middleware chain (first middleware
 * outermost); at the end of the chain the reducer computes the next state and, when the reducer returned a
 * different state object, subscribers are notified. Reducing and notifying are serialized by a lock, so
 * dispatching from several threads is safe and listeners see the states in order.
 */
public class Store<S> implements Cursor<S>, Dispatcher {

    /** Type of the action reduced once (with a null state) when the store is created, to get the initial state. */
    private static final String INIT_ACTION = "@@reductor/INIT";

    private final Reducer<S> reducer;
    private final CopyOnWriteArrayList<StateChangeListener<S>> listeners = new CopyOnWriteArrayList<>();
    private final Object lock = new Object();
    private volatile S state;
    private volatile Dispatcher dispatcher;
    /** Actions dispatched (e.g. by an epic) while the middleware chain is still being built; null after. */
    private List<Object> pendingWhileCreating = new ArrayList<>(); // guarded by lock
    private volatile boolean created;
    private boolean notifying; // guarded by lock

    private Store(Reducer<S> reducer, S initialState) {
        if (reducer == null) throw new NullPointerException("reducer == null");
        this.reducer = reducer;
        this.state = initialState;
        this.dispatcher = this::reduceAndNotify;
    }

    @SafeVarargs
    public static <S> Store<S> create(Reducer<S> reducer, Middleware<S>... middlewares) {
        Store<S> store = new Store<>(reducer, reducer.reduce(null, Action.create(INIT_ACTION)));
        Dispatcher chain = store.dispatcher;
        if (middlewares != null) {
            for (int i = middlewares.length - 1; i >= 0; i--) {
                chain = middlewares[i].create(store, chain);
            }
        }
        store.dispatcher = chain;
        List<Object> pending;
        synchronized (store.lock) {
            pending = store.pendingWhileCreating;
            store.pendingWhileCreating = null;
            store.created = true;
        }
        for (Object action : pending) {
            chain.dispatch(action);
        }
        return store;
    }

    /** Runs the action through the middleware chain, then the reducer. */
    @Override
    public void dispatch(Object action) {
        if (!created) {
            synchronized (lock) {
                if (pendingWhileCreating != null) {
                    pendingWhileCreating.add(action);
                    return;
                }
            }
        }
        dispatcher.dispatch(action);
    }

    @Override
    public S getState() {
        return state;
    }

    @Override
    public Cancelable subscribe(final StateChangeListener<S> listener) {
        if (listener == null) throw new NullPointerException("listener == null");
        listeners.add(listener);
        return () -> listeners.remove(listener);
    }

    /**
     * End of the middleware chain: only {@link Action}s reach the reducer, anything else is dropped.
     * An action dispatched by a listener while listeners are being notified (same thread) only updates the
     * state; the running notification loop then delivers the newest state, so no listener ever receives an
     * older state after a newer one.
     */
    private void reduceAndNotify(Object object) {
        if (!(object instanceof Action)) {
            return;
        }
        Action action = (Action) object;
        synchronized (lock) {
            S previous = state;
            S next = reducer.reduce(previous, action);
            if (next == previous) {
                return;
            }
            state = next;
            if (notifying) {
                return;
            }
            notifying = true;
            try {
                S delivered;
                do {
                    delivered = state;
                    for (StateChangeListener<S> listener : listeners) {
                        listener.onStateChanged(delivered);
                    }
                } while (delivered != state);
            } finally {
                notifying = false;
            }
        }
    }
}
