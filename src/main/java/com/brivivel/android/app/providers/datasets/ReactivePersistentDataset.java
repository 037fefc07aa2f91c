package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import rx.a.b.b_2;
import rx.c.h;
import rx.f_2;
import rx.g.a_2;
import rx.i_2;
import rx.m;

public abstract class ReactivePersistentDataset<Data, Action> {

    final protected SharedPreferences preferences;
    final protected String key;
    final protected ObjectMapper mapper;
    final protected i_2 scheduler;
    private final JavaType javaType;

    private final ConcurrentHashMap<Action, Long> lastRequestTimes = new ConcurrentHashMap<>();
    private volatile long lastRequestTime;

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
        this.scheduler = b_2.a(writeHandler);
    }

    public f_2<Data> getUpdates() {
        return f_2.b(getCached()
                        .l(new rx.c.h<Throwable, f_2<Data>>() {
                            @Override
                            public f_2<Data> call(Throwable throwable) {
                                return update();
                            }
                        })
                        .h(f_2.c()),
                RxUtils.getSharedPrefUpdateObservable(preferences, key)
                        .a(a_2.b())
                        .a(new rx.c.h<String, f_2<? extends Data>>() {
                            @Override
                            public f_2<? extends Data> call(String s) {
                                return getCached()
                                        .h(f_2.c());
                            }
                        })
        );
    }

    public f_2<Data> update(final Action action) {
        final long now = System.currentTimeMillis();
        if (action == null) {
            lastRequestTime = now;
        } else {
            lastRequestTimes.put(action, now);
        }

        f_2<Data> remote = getCached()
                .m(new h<Throwable, Data>() {
                    @Override
                    public Data call(Throwable throwable) {
                        return null;
                    }
                })
                .h(new h<Data, f_2<? extends Data>>() {
                    @Override
                    public f_2<? extends Data> call(Data cachedObject) {
                        return fetchRemote(cachedObject, action);
                    }
                })
                .a(scheduler)
                .c(new rx.c.b_2<Data>() {
                    @Override
                    public void call(final Data result) {

                        if (
                                (action == null && lastRequestTime == now) ||
                                        (action != null && lastRequestTimes.get(action) == now)) {
                            final String jsonString;
                            try {
                                jsonString = mapper.writeValueAsString(result);
                                cachedValue = result;
                                cachedJson = jsonString;

                                while (!preferences.edit().putString(key, jsonString).commit()) {
                                    g.a.a_2.a("changes didn't committed for %s, retrying...", key);
                                }
                                g.a.a_2.a("changes committed for key=%s, action=%s", key, action);
                            } catch (JsonProcessingException e) {
                                g.a.a_2.b(e, "can not save updated result %s for key %s", result, key);
                            }
                        } else {
                            g.a.a_2.a("result received, but request is outdated. key=%s, action=%s", key, action);
                        }
                    }
                })
                .a(a_2.b())
                .e();

        m subscription =
                remote.a(new rx.c.b_2<Data>() {
                    @Override
                    public void call(Data data) {
                        // results are handled by the doOnNext step above
                    }
                }, new rx.c.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        g.a.a_2.b(throwable, "error happened while updating '%s'", key);
                    }
                });

        //unsubscribe if subscriber unsubscribed
        return remote.b(UnsubscribeAction.fromSubscription(subscription));
    }

    public f_2<Data> update() {
        return update(null);
    }

    public f_2<Data> getCached() {
        final String cacheString;
        f_2<Data> res;
        if (preferences.contains(key)) {
            cacheString = preferences.getString(key, null);

            if ("null".equals(cacheString)) {
                return f_2.b((Data) null);
            }
        } else {
            cacheString = null;
        }
        if (cacheString == null) {
            res = f_2.b(new RuntimeException("nothing was saved yet"));
        } else if (cacheString.equals(cachedJson)) {
            res = f_2.b(cachedValue);
        } else {
            final String yaString = cacheString;
            res = RxUtils.async(new Callable<Data>() {
                @Override
                public Data call() {
                    try {
                        Data result = mapper.<Data>readValue(yaString, javaType);
                        cachedValue = result;
                        cachedJson = yaString;
                        return result;
                    } catch (Exception e) {
                        g.a.a_2.b(e, "error happened");
                        preferences.edit().remove(key).apply();
                        throw new RuntimeException(e);
                    }
                }
            }, a_2.c());
        }
        return res;
    }

    protected abstract f_2<Data> fetchRemote(Data cachedObject, Action action);

}
