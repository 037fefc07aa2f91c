/*
 * Persists one value of type Data as a JSON string in SharedPreferences under a per-subclass key,
 * and keeps an in-memory copy of the last parsed or written value. update() hands the cached value
 * to the subclass's fetchRemote. On the write handler's thread, it stores the result only if no
 * newer request for that action has started. getUpdates() emits the cached value, then reads the
 * cache again each time the key changes, so stored results reach its subscribers.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import rx.android.schedulers.HandlerScheduler;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Scheduler;
import rx.Subscription;

public abstract class ReactivePersistentDataset<Data, Action> {

    final protected SharedPreferences preferences;
    final protected String key;
    final protected ObjectMapper mapper;
    final protected Scheduler scheduler;
    private final JavaType javaType;

    /**
     * Start time of the latest update() for each non-null action; a null action uses
     * lastRequestTime instead, because ConcurrentHashMap rejects null keys.
     */
    private final ConcurrentHashMap<Action, Long> lastRequestTimes = new ConcurrentHashMap<>();
    private volatile long lastRequestTime;

    /**
     * cachedValue and cachedJson are set together. When the stored string equals cachedJson,
     * getCached returns cachedValue without parsing it again.
     */
    protected volatile Data cachedValue;
    protected volatile String cachedJson;

    public ReactivePersistentDataset(String key,
                                     SharedPreferences preferences,
                                     JavaType javaType,
                                     ObjectMapper mapper,
                                     Handler writeHandler) {
        this.key = key;
        this.preferences = preferences;
        this.javaType = javaType;
        this.mapper = mapper;
        this.scheduler = HandlerScheduler.from(writeHandler);
    }

    public Observable<Data> getUpdates() {
        // If nothing is cached or the stored JSON fails to parse, the first part falls back to a
        // remote update() with no action; if that also fails, the first part completes empty.
        // concat subscribes to the change stream only after the first part completes.
        return Observable.concat(getCached()
                        .onErrorResumeNext(new Func1<Throwable, Observable<Data>>() {
                            @Override
                            public Observable<Data> call(Throwable throwable) {
                                return update();
                            }
                        })
                        .onErrorResumeNext(Observable.empty()),
                RxUtils.getSharedPrefUpdateObservable(preferences, key)
                        .observeOn(Schedulers.io())
                        .concatMap(new Func1<String, Observable<? extends Data>>() {
                            @Override
                            public Observable<? extends Data> call(String s) {
                                // Each change reads the cache on the io scheduler; a failed read
                                // is dropped so the stream keeps running.
                                return getCached()
                                        .onErrorResumeNext(Observable.empty());
                            }
                        })
        );
    }

    public Observable<Data> update(final Action action) {
        // Example: update(null) at 100 and again at 150 leaves lastRequestTime at 150. When the
        // first fetch returns, its check sees 150 != 100, and the result is not stored. Two calls
        // in the same millisecond share a timestamp, and both pass the check.
        final long now = System.currentTimeMillis();
        if (action == null) {
            lastRequestTime = now;
        } else {
            lastRequestTimes.put(action, now);
        }

        Observable<Data> remote = getCached()
                .onErrorReturn(new Func1<Throwable, Data>() {
                    @Override
                    public Data call(Throwable throwable) {
                        return null;
                    }
                })
                .flatMap(new Func1<Data, Observable<? extends Data>>() {
                    @Override
                    public Observable<? extends Data> call(Data cachedObject) {
                        return fetchRemote(cachedObject, action);
                    }
                })
                .observeOn(scheduler)
                .doOnNext(new rx.functions.Action1<Data>() {
                    @Override
                    public void call(final Data result) {

                        if (
                                (action == null && lastRequestTime == now) ||
                                        (action != null && lastRequestTimes.get(action) == now)) {
                            final String jsonString;
                            try {
                                // Serialization happens before any field changes. A
                                // JsonProcessingException therefore leaves the fields and the
                                // preference untouched, but the result is still emitted
                                // downstream.
                                jsonString = mapper.writeValueAsString(result);
                                cachedValue = result;
                                cachedJson = jsonString;

                                // commit() writes synchronously and reports success; the loop
                                // repeats it until it returns true.
                                while (!preferences.edit().putString(key, jsonString).commit()) {
                                    timber.log.Timber.d("changes didn't committed for %s, retrying...", key);
                                }
                                timber.log.Timber.d("changes committed for key=%s, action=%s", key, action);
                            } catch (JsonProcessingException e) {
                                timber.log.Timber.e(e, "can not save updated result %s for key %s", result, key);
                            }
                        } else {
                            timber.log.Timber.d("result received, but request is outdated. key=%s, action=%s", key, action);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .cache();

        // Subscribing here starts the fetch and the write at once, whether or not the caller
        // subscribes to the returned observable.
        Subscription subscription =
                remote.subscribe(new rx.functions.Action1<Data>() {
                    @Override
                    public void call(Data data) {
                        // results are handled by the doOnNext step above
                    }
                }, new rx.functions.Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        timber.log.Timber.e(throwable, "error happened while updating '%s'", key);
                    }
                });

        //unsubscribe if subscriber unsubscribed
        return remote.doOnUnsubscribe(UnsubscribeAction.fromSubscription(subscription));
    }

    public Observable<Data> update() {
        return update(null);
    }

    public Observable<Data> getCached() {
        final String cacheString;
        Observable<Data> res;
        if (preferences.contains(key)) {
            cacheString = preferences.getString(key, null);

            // The mapper writes a null result as the string "null", so that string yields a null
            // value instead of a parse.
            if ("null".equals(cacheString)) {
                return Observable.just((Data) null);
            }
        } else {
            cacheString = null;
        }
        // An absent key gives an error rather than an empty observable; update() and getUpdates()
        // both rely on that error to fall back.
        if (cacheString == null) {
            res = Observable.error(new RuntimeException("nothing was saved yet"));
        } else if (cacheString.equals(cachedJson)) {
            res = Observable.just(cachedValue);
        } else {
            final String yaString = cacheString;
            res = RxUtils.async(new rx.functions.Func0<Data>() {
                @Override
                public Data call() {
                    try {
                        Data result = mapper.<Data>readValue(yaString, javaType);
                        cachedValue = result;
                        cachedJson = yaString;
                        return result;
                    } catch (Exception e) {
                        timber.log.Timber.e(e, "error happened");
                        // Removing the key means the next read reports that nothing is saved,
                        // instead of failing on the same JSON again.
                        preferences.edit().remove(key).apply();
                        throw new RuntimeException(e);
                    }
                }
            }, Schedulers.computation());
        }
        return res;
    }

    /**
     * Receives the cached value, or null if none could be read, plus the action given to update()
     * (null for update() with no action). update() stores whatever this emits.
     */
    protected abstract Observable<Data> fetchRemote(Data cachedObject, Action action);

}
