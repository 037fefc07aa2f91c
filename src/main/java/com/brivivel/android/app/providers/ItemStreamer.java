package com.brivivel.android.app.providers;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.Streamable;
import com.brivivel.android.app.utils.rx.RxUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.functions.Func1;
import rx.subjects.ReplaySubject;

public final class ItemStreamer<I extends Identifiable, T extends Streamable<I>> {

    public static final int DEFAULT_ITEMS_SIZE = 20;

    // Queue of load actions applied in turn to the current stream
    private final ReplaySubject<LoadAction> actionsQueue = ReplaySubject.create();
    private final CursorSingleFunc<I, T> mCursorFunc;

    protected ItemStreamer(CursorSingleFunc<I, T> cursorFunc) {
        this.mCursorFunc = cursorFunc;
    }



    public Observable<List<I>> getStream(int size) {
        Observable<List<I>> initStream = loadAll().take(size).toList().cache();

        return initStream.concatWith(Observable.concat(actionsQueue.scan(initStream, (list, action) -> {
            return list.switchMap(l -> applyAction(l, action, null)).cache();
        })));
    }

    /**
     * Queues a load action for the given range.
     *
     * @param fromId optional id to start fetching from.
     * @param toId   optional id to stop fetching after.
     * @param limit  optional maximum items count.
     */
    public void updateFromTo(String fromId, String toId, int limit) {
        actionsQueue.onNext(new LoadAction(fromId, toId, limit));
    }

    /**
     * Loads entire list of items for related stream, following cursors until the last chunk.
     *
     * @return Stream of items emitting in batches.
     */
    public Observable<I> loadAll() {
        return unwrapStreamables(loadFrom(null));
    }

    private Observable<T> loadFrom(String fromCursorId) {
        return Observable.create(subscriber -> {
            subscribeToNestedChunks(fromCursorId, subscriber);
        });
    }

    private void subscribeToNestedChunks(String cursorId, Subscriber<? super T> subscriber) {
        subscriber.add(fetchCursor(cursorId).subscribe(e -> {
            subscriber.onNext(e);
            String nextCursor = e.getCursor();
            if ("0".equals(nextCursor)) {
                subscriber.onCompleted();
            } else if (!subscriber.isUnsubscribed()) {
                subscribeToNestedChunks(nextCursor, subscriber);
            }
        }, subscriber::onError));
    }

    /**
     * Loads list of items for related stream starting from given id.
     *
     * @param fromId optional id to start fetching from.
     * @param toId   optional id; only items with ids not below it are kept.
     * @return Stream of items emitting in batches.
     */
    public Observable<I> loadFromTo(String fromId, String toId) {
        return unwrapStreamables(loadFrom(fromId))
                .takeWhile(it -> toId == null || it.getId().compareTo(toId) >= 0);
    }

    private Observable<I> unwrapStreamables(Observable<T> in) {
        return in.concatMap((Func1<T, Observable<I>>) dto -> Observable.from(dto.getItems()));
    }

    protected Single<T> fetchCursor(String cursorId) {
        return mCursorFunc.call(cursorId);
    }

    /**
     * Loads the items described by {@code action} and merges them with {@code items},
     * dropping duplicate ids and sorting by id in descending order.
     *
     * @param items           previously loaded items, may be null
     * @param action          action describing the range to load
     * @param includeIfFilter optional filter deciding which items count towards the limit
     * @return merged list of items.
     */
    public Observable<List<I>> applyAction(List<I> items, LoadAction action,
                                    Func1<? super I, Boolean> includeIfFilter) {
        final AtomicInteger takeCounter = new AtomicInteger(0);
        Observable<List<I>> nextItems;
        if (action == null) {
            nextItems = loadFromTo(null, null).takeWhile(takeFirstFunc(DEFAULT_ITEMS_SIZE, includeIfFilter, takeCounter)).toList();
        } else {
            final Observable<I> src = loadFromTo(action.fromId, action.toId);
            if (action.fromId == null && action.toId != null && action.limit > 0) {
                nextItems = src.toList().flatMap(takeLastItemsMatchedFilter(action.limit, includeIfFilter));
            } else if (action.toId == null && action.limit > 0) {
                nextItems = src.takeWhile(takeFirstFunc(action.limit, includeIfFilter, takeCounter)).toList();
            } else {
                nextItems = src.takeWhile(takeFirstFunc(DEFAULT_ITEMS_SIZE, includeIfFilter, takeCounter)).toList();
            }
        }

        return nextItems.flatMap((List<I> nextList) -> {
            Observable<I> prev = items == null
                    ? Observable.empty()
                    : Observable.from(items).filter(RxUtils.notNull);
            return Observable.concat(Observable.from(nextList), prev)
                    .distinct(Identifiable::getId)
                    .toSortedList((i1, i2) -> i2.getId().compareTo(i1.getId()));
        });
    }

    private Func1<I, Boolean> takeFirstFunc(final int size, final Func1<? super I, Boolean> includeIfFilter,
                                        final AtomicInteger takeCounter) {
        return item -> {
            if (includeIfFilter == null || includeIfFilter.call(item)) takeCounter.incrementAndGet();

            return takeCounter.get() <= size;
        };
    }

    private Func1<List<I>, Observable<? extends List<I>>> takeLastItemsMatchedFilter(final int size,
                                                                          final Func1<? super I, Boolean> includeIfFilter) {
        return list -> {
            List<I> result = new ArrayList<>(size);
            int found = 0;
            for (int i = list.size() - 1; i >= 0; i--) {
                final I it = list.get(i);
                result.add(it);
                if (includeIfFilter == null || includeIfFilter.call(it)) found++;

                if (found == size) break;
            }

            return Observable.just(result);
        };
    }

    public interface CursorSingleFunc<I extends Identifiable, T extends Streamable<I>> extends Func1<String, Single<T>> {
    }

    public static <I extends Identifiable, T extends Streamable<I>> ItemStreamer<I, T> createStreamer(CursorSingleFunc<I, T> f) {
        return new ItemStreamer<>(f);
    }

    public static class LoadAction {
        final String fromId;
        final String toId;
        final int limit;

        public LoadAction(String fromId, String toId, int limit) {
            this.fromId = fromId;
            this.toId = toId;
            this.limit = limit;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LoadAction)) return false;

            LoadAction that = (LoadAction) o;

            if (limit != that.limit) return false;
            if (fromId != null ? !fromId.equals(that.fromId) : that.fromId != null) return false;
            return toId != null ? toId.equals(that.toId) : that.toId == null;

        }

        @Override
        public int hashCode() {
            int result = fromId != null ? fromId.hashCode() : 0;
            result = 31 * result + (toId != null ? toId.hashCode() : 0);
            result = 31 * result + limit;
            return result;
        }

        @Override
        public String toString() {
            return "LoadAction{" +
                    "fromId='" + fromId + '\'' +
                    ", toId='" + toId + '\'' +
                    ", limit=" + limit +
                    '}';
        }
    }
}
