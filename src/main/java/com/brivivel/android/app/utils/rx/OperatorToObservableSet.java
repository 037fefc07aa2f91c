/*
 * Collects every item of an upstream Observable into a set, dropping duplicates. It emits that set
 * as one value when the upstream completes. call wraps the child subscriber in a subscriber that
 * requests everything upstream and gathers items in a LinkedHashSet. On completion it hands a
 * HashSet copy to a SingleDelayedProducer, which delivers it once the child has asked for it.
 * Errors go straight to the child.
 */
package com.brivivel.android.app.utils.rx;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.internal.producers.SingleDelayedProducer;

/**
 * Packs all items into a set and emits it on completion.
 */
public final class OperatorToObservableSet<T> implements Observable.Operator<Set<T>, T> {

    /**
     * The holder class creates the shared instance lazily, on first use of instance().
     */
    private static final class SingletonHolder {
        static final OperatorToObservableSet<Object> INSTANCE = new OperatorToObservableSet<>();
    }

    @SuppressWarnings("unchecked")
    public static <T> OperatorToObservableSet<T> instance() {
        // One instance serves every T because the operator keeps no state of its own; each call
        // builds fresh per-subscription state.
        return (OperatorToObservableSet<T>) SingletonHolder.INSTANCE;
    }

    private OperatorToObservableSet() {
    }

    @Override
    public Subscriber<? super T> call(final Subscriber<? super Set<T>> child) {
        // Holds the single result until the child requests, so the set is not emitted ahead of
        // downstream demand.
        final SingleDelayedProducer<Set<T>> producer = new SingleDelayedProducer<Set<T>>(child);
        final Subscriber<T> result = new Subscriber<T>() {

            @Override
            public void onStart() {
                // Requests without limit, since no set can be emitted until the whole upstream has
                // been seen.
                request(Long.MAX_VALUE);
            }

            // Guards against a second onCompleted and against items arriving after completion.
            boolean completed = false;
            Set<T> items = new LinkedHashSet<T>();

            @Override
            public void onCompleted() {
                if (!completed) {
                    completed = true;
                    Set<T> result;
                    try {
                        // The copy is wrapped so that a failure while building it is sent to
                        // onError instead of thrown.
                        result = new HashSet<T>(items);
                    } catch (Throwable e) {
                        onError(e);
                        return;
                    }
                    items = null; // for GC
                    producer.setValue(result);
                }
            }

            @Override
            public void onError(Throwable e) {
                child.onError(e);
            }

            @Override
            public void onNext(T i) {
                if (!completed) {
                    items.add(i);
                }
            }

        };
        // Adding the inner subscriber to the child means that unsubscribing the child also
        // unsubscribes from the upstream.
        child.add(result);
        child.setProducer(producer);
        return result;
    }
}
