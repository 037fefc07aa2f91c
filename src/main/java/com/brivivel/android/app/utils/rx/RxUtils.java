package com.brivivel.android.app.utils.rx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.a.d_2;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.androidsocialnetworks.lib.SocialPerson;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.Streamable;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.exceptions.ExplainedException;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.utils.PhotoUtils;
import com.brivivel.android.app.utils.Utils;
import com.e.a.ad;
import com.e.a.u;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import e.aa;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.c.b_2;
import rx.c.e_2;
import rx.c.h;
import rx.f_2;
import rx.g.a_2;
import rx.g_2;
import rx.i_2;
import rx.j_2;
import rx.k;
import rx.l;

public class RxUtils {

    public static h<Object, Boolean> notNull = o -> o != null;

    public static final h<Boolean, Boolean> not = b -> !b;

    public static j_2<String> saveSocialMetadata(final SocialPerson person,
                                                                      final int socialNetworkId,
                                                                      final RpcApi rpcApi,
                                                                      final ObjectMapper mapper)  {
        final Map<String, String> metadata = new HashMap<>();
        final SocialNetwork socialNetwork = Utils.getBrivivelSocialNetworkById(socialNetworkId);

        final String metadataKey = socialNetwork.name() + "_metadata";

        metadata.put("accountID", person.a);
        metadata.put("first_name", person.b);
        metadata.put("last_name", person.c);
        metadata.put("token", person.i);
        metadata.put("tokenHost", person.j);
        metadata.put("refreshToken", person.k);

        String nickname  = person.h;
        if(TextUtils.isEmpty(nickname)) {
            nickname = person.b + " " + person.c;
        }

        metadata.put("nickname", nickname);

        if(socialNetworkId == 2) {
            metadata.put("profileURL", person.g);
        }


        if (metadataKey != null) {
            try {
                return rpcApi.profileSettings(metadataKey, mapper.writeValueAsString(metadata));
            } catch (JsonProcessingException e) {
                return j_2.a(e);
            }
        } else {
            return j_2.a("Not ok");
        }
    }

    public static b_2<Throwable> track(final String event) {
        return e_2.a();
    }


    public static f_2<String> getSharedPrefUpdateObservable(SharedPreferences prefs, final String key) {
        return fromSharedPreferencesChanges(prefs)
                .f(k -> k.equals(key));
    }


    public static f_2<Bitmap> loadImage(final Context context, final String url) {
        return RxUtils.async(
                () -> {
                    try {
                        return u.a(context).a(url)
                                .g();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                },
                a_2.c()
        );
    }

    public static f_2<Bitmap> loadImageBitmapObservable(final Context context, final Uri uri) {

        return f_2.a(
                new f_2.a_2<Bitmap>() {
                    @Override
                    public void call(final l<? super Bitmap> subscriber) {

                        final ad target = new SubscriberTarget(subscriber);

                        subscriber.a(rx.j.e_2.a(() -> u.a(context).a(target)));

                        int maxBitmapSize = PhotoUtils.getMaxSupportedBitmapDimension();
                        u.a(context)
                                .a(uri)
                                .b(maxBitmapSize, maxBitmapSize)
                                .e()
                                .d()
                                .a(target);

                    }
                }

        );

    }

    public static class SubscriberTarget implements ad {

        private final l<? super Bitmap> subscriber;

        SubscriberTarget(l<? super Bitmap> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, u.d_2 from) {
            if(!subscriber.b()) {
                subscriber.a(bitmap);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            if(!subscriber.b()) {
                subscriber.a(new RuntimeException("Image loading error"));
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }


    public static <T> h<List<T>, List<T>> emptyIfNull() {
        return new h<List<T>, List<T>>() {
            @Override
            public List<T> call(List<T> list) {
                if(list == null) {
                    return Collections.emptyList();
                } else {
                    return list;
                }
            }
        };

    }

    public static <T> f_2<T> loadAllfromLastRev(
            final String lastRev,
            final h<String, f_2<List<T>>> loader,
            final h<T, String> cursorRemapper
    ) {
        final Comparator<T> comparator = Utils.compareBy(cursorRemapper);

        return f_2.a(

                f_2.a(
                        new f_2.a_2<f_2<T>>() {
                            @Override
                            public void call(final l<? super f_2<T>> subscriber) {
                                subscribeToNestedChunks(lastRev, loader, cursorRemapper, comparator, subscriber);
                            }

                        }
                )

        );

    }

    private static <T> void subscribeToNestedChunks(
            final String rev,
            final h<String, f_2<List<T>>> loader,
            final h<T, String> cursorRemapper,
            final Comparator<T> comparator,
            final l<? super f_2<T>> subscriber) {

        rx.m operationSubscription = loader.call(rev)
                .a(chunk -> {
                            if (chunk.size() == 0) {
                                 subscriber.a();
                            } else {
                                subscriber.a(
                                        f_2.b(chunk)
                                );
                                if(!subscriber.b()) {
                                    subscribeToNestedChunks(cursorRemapper.call(Collections.max(chunk, comparator)), loader, cursorRemapper, comparator, subscriber);
                                }
                            }
                },
                     e -> subscriber.a(e)

                );

        subscriber.a(operationSubscription);

    }

    public static <S extends Streamable<I>, I extends Identifiable> f_2<I> unwrapStreamables(f_2<S> streamableF) {
        return streamableF
                .a(
                        new h<Streamable<I>, f_2<I>>() {
                            @Override
                            public f_2<I> call(Streamable<I> streamable) {
                                return f_2.b(streamable.getItems());
                            }
                        }
                );

    }

    public static <S extends Streamable> f_2<S> loadStreamableFromLastCursor(
            final String lastRev,
            final h<String, f_2<S>> loader
    ) {

        return f_2.a(
                new f_2.a_2<S>() {
                    @Override
                    public void call(final l<? super S> subscriber) {
                        subscribeToStreamableChunks(lastRev, loader, subscriber);
                    }

                }

        );

    }

    private static <S extends Streamable> void subscribeToStreamableChunks(
            final String rev,
            final h<String, f_2<S>> loader,
            final l<? super S> subscriber) {

        rx.m operationSubscription = loader.call(rev)
                .a(
                        new b_2<S>() {
                            @Override
                            public void call(final S streamable) {
                                if(streamable.getItems().size() == 0) {
                                    subscriber.a();
                                } else {
                                    subscriber.a(streamable);

                                    if(!subscriber.b()) {
                                        subscribeToStreamableChunks(streamable.getCursor(), loader, subscriber);
                                    }
                                }
                            }
                        },

                        ErrorForwarder.create(subscriber)
                );

        subscriber.a(operationSubscription);

    }

    public static j_2<aa> fromOkCall(final e.e_2 call) {
        return j_2.a(
                new j_2.a_2<aa>() {
                    @Override
                    public void call(final k<? super aa> subscriber) {

                        call.a(new e.f_2() {
                            @Override
                            public void a(e.e_2 okCall, IOException e) {
                                if(!subscriber.b()) {
                                    subscriber.a(e);
                                }
                            }

                            @Override
                            public void a(e.e_2 okCall, aa response) {
                                try {
                                    if(!subscriber.b()) {
                                        subscriber.a(response);
                                    }
                                } catch (Exception e) {
                                    if(!subscriber.b()) {
                                        subscriber.a(e);
                                    }
                                }

                            }
                        });
                    }
                }

        );
    }

    public static <T> f_2.b_2<T, T> doOnUnsubscribe(final rx.c.a_2 action) {
        return new f_2.b_2<T, T>() {
            @Override
            public l<? super T> call(final l<? super T> subscriber) {
                subscriber.a(
                        rx.j.e_2.a(action)
                );

                return subscriber;
            }
        };

    }

    public static <T> f_2<T> explainErrors(final f_2<T> tF) {

        return tF.a(
                mapError(
                        new h<Throwable, Throwable>() {
                            @Override
                            public Throwable call(Throwable throwable) {
                                Throwable modError;

                                if(throwable instanceof JsonRpcException) {
                                    final RpcError rpcError = ((JsonRpcException)throwable).mRpcError;
                                    final String explanation = rpcError.message;
                                    modError = new ExplainedException(explanation, throwable);
                                } else {
                                    modError = new RuntimeException(throwable);
                                }


                                return modError;
                            }
                        }
                )
        );
    }


    public static g_2<Object> nop() {
        return new g_2<Object>() {
            @Override
            public void a() {
                // nop
            }

            @Override
            public void a(Throwable e) {
                // nop
            }

            @Override
            public void a(Object response) {
                // nop
            }
        };
    }


    public static <T> f_2<T> async(rx.c.g_2<T> source, i_2 scheduler) {
        return f_2.a((Callable<T>) source)
                .b(scheduler);
    }

    public static <T> f_2<T> async(rx.c.g_2<T> source) {
        return async(source, a_2.b());
    }

    public static <T> j_2<T> singleAsync(final rx.c.g_2<T> source) {
        return singleAsync(source, a_2.b());
    }


    public static <T> j_2<T> singleAsync(final rx.c.g_2<T> source, final i_2 scheduler) {
        return j_2.a(
                source
        ).b(scheduler);
    }

    public static <T> f_2.b_2<T, T> mapError(final h<Throwable, Throwable> errorMapper) {
        return new f_2.b_2<T, T>() {
            @Override
            public l<? super T> call(final l<? super T> subscriber) {
                return new l<T>(subscriber) {
                    @Override
                    public void a() {
                        subscriber.a();
                    }

                    @Override
                    public void a(Throwable e) {
                        try {
                            subscriber.a(
                                    errorMapper.call(e)
                            );
                        } catch (Throwable t) {
                            subscriber.a(new rx.b.b_2("can not map exception", Arrays.asList(t, e)));
                        }
                    }

                    @Override
                    public void a(T next) {
                        subscriber.a(next);
                    }
                };
            }
        };
    }

    public static <T extends SearchableItem> f_2<f_2<T>> search(
            f_2<String> querySet,
            f_2<f_2<T>> data) {

        return f_2.a(
                querySet.i(),
                data,
                (String query, f_2<T> tF) -> {
                    if(query != null) {
                        return tF.f(
                                item -> Utils.match(query, item)
                        );
                    } else {
                        return tF;
                    }
                }
        );
    }


    public static j_2<File> saveTempFile(byte[] data, Context context) {
        return singleAsync(
                    () -> {
                        try {
                            final File tmp = Utils.cretateTmpFile(context);

                            final BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmp));
                            f.f_2.a(data)
                                    .a(os);
                            os.close();
                            return tmp;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    },
                    a_2.c()
            );

    }

    public static <T> f_2<T> safeFrom(Iterable<T> iterable) {

        return iterable == null ? f_2.c() : f_2.b(iterable);

    }

    public static <T> f_2.b_2<T, T> explainRpcErrors(final String... pattern) {
        return mapError(
                error ->  {
                    Throwable result = error;
                    if(error instanceof JsonRpcException) {
                        final RpcError rpcError = ((JsonRpcException)error).mRpcError;
                        String explanation = rpcError.message;

                        boolean patternFound = false;

                        for(int i=0; i < pattern.length -1; i+=2) {
                            String ptrn = pattern[i];
                            String humanReadableExplanation = pattern[i+1];

                            if(explanation.contains(ptrn)) {
                                result = new ExplainedException(humanReadableExplanation, error);
                                patternFound = true;
                                break;
                            }
                        }

                        // fallback explanation
                        if(!patternFound && pattern.length % 2 == 1) {
                            result = new ExplainedException(pattern[pattern.length - 1], error);
                        }
                    }

                    return result;
                }

        );
    }


    public static f_2<Intent> fromLocalBroadcast(final Context appContext, final IntentFilter filter) {
        return f_2.a(new f_2.a_2<Intent>() {
            @Override
            public void call(final l<? super Intent> subscriber) {
                final d_2 manager = d_2.a(appContext);

                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(final Context context, final Intent intent) {
                        subscriber.a(intent);
                    }
                };

                subscriber.a(rx.j.e_2.a(() -> manager.a(receiver)));
                manager.a(receiver, filter);
            }
        });
    }

    public static f_2<String> fromSharedPreferencesChanges(final SharedPreferences preferences) {
        return f_2.a(new f_2.a_2<String>() {
            @Override
            public void call(final l<? super String> subscriber) {
                final SharedPreferences.OnSharedPreferenceChangeListener listener = (changedPreferences, key) -> subscriber.a(key);

                subscriber.a(rx.j.e_2.a(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener)));
                preferences.registerOnSharedPreferenceChangeListener(listener);
            }
        });
    }


    public static <T> f_2<T> visibleScrollableItems(f_2<?> trigger, rx.c.g_2<f_2<T>> itemsCollector) {

        return trigger
                .h(f -> itemsCollector.call().x())

                .i()
                .n(
                        all -> all
                                .b(2, 1)
                                .i(window -> {
                                    List<T> first = window.get(0);
                                    List<T> last = window.get(1);
                                    ArrayList<T> res = new ArrayList<T>(last);
                                    res.removeAll(first);
                                    return res;
                                })
                                .h(
                                        newItems ->  f_2.b(newItems)

                                                // wait for 3sec
                                                .d(3, TimeUnit.SECONDS)

                                                .j(
                                                        all.f(i -> !i.contains(newItems))
                                                )

                                )
                )

                .b(a_2.b());

    }

    public static f_2<Integer> visibilityObservable(final View view) {
        return f_2.a(new f_2.a_2<Integer>() {
            @Override
            public void call(final l<? super Integer> subscriber) {
                final ViewTreeObserver.OnGlobalLayoutListener listener = () -> subscriber.a(view.getVisibility());

                subscriber.a(rx.j.e_2.a(() -> view.getViewTreeObserver().removeOnGlobalLayoutListener(listener)));
                view.getViewTreeObserver().addOnGlobalLayoutListener(listener);

            }
        });
    }

    public static f_2<Boolean> keyboardVisibilityObservable(final android.view.View view) {

        return com.b.c.c.a_2.b(view)
                .k(
                        aVoid -> Utils.isKeyboardShown(view)
                )
                .c(
                        500, TimeUnit.MILLISECONDS
                )
                .i();

    }

    public static b_2<Throwable> handleRpcError(final h<RpcError, Boolean> errorHandler, final b_2<Throwable> commonErrorHandler) {
        return new b_2<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(throwable instanceof JsonRpcException) {
                    if(!errorHandler.call(((JsonRpcException) throwable).mRpcError)) {
                        commonErrorHandler.call(throwable);
                    }

                } else {
                    commonErrorHandler.call(throwable);
                }
            }
        };

    }


}
