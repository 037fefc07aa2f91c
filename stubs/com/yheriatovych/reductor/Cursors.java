// Replacement for the reductor library (not served by any registry), written from this app's callers.
package com.yheriatovych.reductor;

import java.util.ArrayDeque;

/** Helpers over {@link Cursor}s. */
public final class Cursors {

    private Cursors() {
    }

    /**
     * A cursor over a part of another cursor's state. Its listeners are called when the mapped value
     * changes (a value not equal to the one last seen by that listener).
     */
    public static <S, T> Cursor<T> map(final Cursor<S> cursor, final Function<S, T> mapper) {
        if (cursor == null) throw new NullPointerException("cursor == null");
        if (mapper == null) throw new NullPointerException("mapper == null");
        return new Cursor<T>() {
            @Override
            public T getState() {
                return mapper.apply(cursor.getState());
            }

            @Override
            public Cancelable subscribe(final StateChangeListener<T> listener) {
                if (listener == null) throw new NullPointerException("listener == null");
                final Object[] last = {getState()}; // the state at subscription counts as seen
                return cursor.subscribe(state -> {
                    T mapped = mapper.apply(state);
                    synchronized (last) {
                        if (java.util.Objects.equals(last[0], mapped)) {
                            return;
                        }
                        last[0] = mapped;
                    }
                    listener.onStateChanged(mapped);
                });
            }
        };
    }

    /**
     * Calls the listener with the current state now, then with each later state, until canceled.
     * Calls to the listener never overlap, come in the order of the states, and are made outside of the
     * store's lock (a listener may dispatch).
     */
    public static <S> Cancelable forEach(final Cursor<S> cursor, final StateChangeListener<S> listener) {
        if (cursor == null) throw new NullPointerException("cursor == null");
        if (listener == null) throw new NullPointerException("listener == null");
        final SerialDelivery<S> delivery = new SerialDelivery<>(listener);
        final Cancelable subscription = cursor.subscribe(delivery::offer);
        // Read the current state inside the same lock that queues change notifications: the store updates its
        // state before it notifies, so the queue never ends with a state older than one queued before.
        delivery.offerCurrent(cursor);
        return () -> {
            delivery.cancel();
            subscription.cancel();
        };
    }

    /** Queues states and hands them to a listener one at a time, on whichever thread is draining. */
    private static final class SerialDelivery<S> {
        private final StateChangeListener<S> listener;
        private final ArrayDeque<Object> queue = new ArrayDeque<>();
        private boolean draining;
        private boolean canceled;

        SerialDelivery(StateChangeListener<S> listener) {
            this.listener = listener;
        }

        void offer(S state) {
            synchronized (this) {
                if (canceled) return;
                queue.add(box(state));
                if (draining) return;
                draining = true;
            }
            drain();
        }

        void offerCurrent(Cursor<S> cursor) {
            synchronized (this) {
                if (canceled) return;
                queue.add(box(cursor.getState()));
                if (draining) return;
                draining = true;
            }
            drain();
        }

        synchronized void cancel() {
            canceled = true;
            queue.clear();
        }

        @SuppressWarnings("unchecked")
        private void drain() {
            boolean done = false;
            try {
                while (true) {
                    Object next;
                    synchronized (this) {
                        next = queue.poll();
                        if (next == null || canceled) {
                            draining = false;
                            done = true;
                            return;
                        }
                    }
                    listener.onStateChanged(next == NULL ? null : (S) next);
                }
            } finally {
                if (!done) {
                    synchronized (this) {
                        draining = false;
                    }
                }
            }
        }

        private static Object box(Object state) {
            return state == null ? NULL : state;
        }
    }

    private static final Object NULL = new Object();
}
