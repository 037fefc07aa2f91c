/*
 * Collects RxJava 1 helpers that turn callback sources into Observables and Singles and that
 * reshape errors. Some helpers bridge callbacks from Picasso targets, OkHttp calls, local
 * broadcasts, preference listeners and layout listeners. Each of these registers its listener when
 * subscribed and attaches an unsubscribe hook that removes it, so disposing the subscription is
 * what releases the listener. The paging helpers call a loader with a cursor, emit each page, and
 * call it again with the next cursor until an empty page arrives. The error helpers build on
 * mapError, which rewrites only the terminal error and passes items and completion through
 * unchanged, and JSON-RPC errors get a readable ExplainedException.
 */
package com.brivivel.android.app.utils.rx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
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
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import okhttp3.Response;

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

import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.Observable;
import rx.schedulers.Schedulers;
import rx.Observer;
import rx.Scheduler;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

public class RxUtils {

    public static Func1<Object, Boolean> notNull = o -> o != null;

    public static final Func1<Boolean, Boolean> not = b -> !b;

    /**
     * Builds the profile metadata for one social account, serialises it to JSON and stores it with
     * rpcApi.profileSettings. The key is "<NAME>_metadata", where NAME is the enum constant name
     * of the app's SocialNetwork for this id. A serialisation failure comes back as an errored
     * Single rather than a thrown exception, so callers handle every failure inside the Rx chain.
     */
    public static Single<String> saveSocialMetadata(final SocialPerson person,
                                                                      final int socialNetworkId,
                                                                      final RpcApi rpcApi,
                                                                      final ObjectMapper mapper)  {
        final Map<String, String> metadata = new HashMap<>();
        final SocialNetwork socialNetwork = Utils.getBrivivelSocialNetworkById(socialNetworkId);

        final String metadataKey = socialNetwork.name() + "_metadata";

        metadata.put("accountID", person.id);
        metadata.put("first_name", person.firstName);
        metadata.put("last_name", person.lastName);
        metadata.put("token", person.token);
        metadata.put("tokenHost", person.tokenHost);
        metadata.put("refreshToken", person.refreshToken);

        // An empty or null nickname falls back to the first and last names joined by a space, e.g.
        // first "Ann" and last "Lee" give "Ann Lee".
        String nickname  = person.nickname;
        if(TextUtils.isEmpty(nickname)) {
            nickname = person.firstName + " " + person.lastName;
        }

        metadata.put("nickname", nickname);

        // The profile URL is stored only for social network id 2; every other id leaves that key
        // out of the JSON.
        if(socialNetworkId == 2) {
            metadata.put("profileURL", person.profileURL);
        }


        if (metadataKey != null) {
            try {
                return rpcApi.profileSettings(metadataKey, mapper.writeValueAsString(metadata));
            } catch (JsonProcessingException e) {
                return Single.error(e);
            }
        } else {
            return Single.just("Not ok");
        }
    }

    public static Action1<Throwable> track(final String event) {
        return Actions.empty();
    }


    /**
     * Emits the key each time that one preference changes and filters out every other key. key
     * must not be null, since equals is called on it, while a null key reported by the listener
     * simply fails the filter.
     */
    public static Observable<String> getSharedPrefUpdateObservable(SharedPreferences prefs, final String key) {
        return fromSharedPreferencesChanges(prefs)
                .filter(k -> key.equals(k));
    }


    /**
     * Picasso's get() loads synchronously and refuses to run on the main thread, so the load is
     * deferred to subscription time and moved to the computation scheduler. Failures are wrapped
     * in RuntimeException and reach subscribers through onError.
     */
    public static Observable<Bitmap> loadImage(final Context context, final String url) {
        return RxUtils.async(
                () -> {
                    try {
                        return Picasso.with(context).load(url)
                                .get();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                },
                Schedulers.computation()
        );
    }

    /**
     * Loads the image at uri through a Picasso Target instead of blocking, scaling it down to fit
     * inside a square of the largest supported bitmap dimension. The subscriber receives either
     * the bitmap or an error, and unsubscribing cancels the Picasso request.
     */
    public static Observable<Bitmap> loadImageBitmapObservable(final Context context, final Uri uri) {

        return Observable.create(
                new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(final Subscriber<? super Bitmap> subscriber) {

                        final Target target = new SubscriberTarget(subscriber);

                        // The cancel hook also holds a strong reference to target. Picasso keeps
                        // targets only through weak references, so without this hook the target
                        // could be collected before the bitmap arrives.
                        subscriber.add(rx.subscriptions.Subscriptions.create(() -> Picasso.with(context).cancelRequest(target)));

                        // resize with centerInside keeps the aspect ratio, and onlyScaleDown
                        // leaves smaller images alone. With a limit of 4096, a 6000x3000 image
                        // becomes 4096x2048 and an 800x600 image stays as it is.
                        int maxBitmapSize = PhotoUtils.getMaxSupportedBitmapDimension();
                        Picasso.with(context)
                                .load(uri)
                                .resize(maxBitmapSize, maxBitmapSize)
                                .onlyScaleDown()
                                .centerInside()
                                .into(target);

                    }
                }

        );

    }

    /**
     * Adapts Picasso's Target callbacks to one Rx subscriber, forwarding only onNext and onError.
     * Results that arrive after the subscriber has unsubscribed are dropped.
     */
    public static class SubscriberTarget implements Target {

        private final Subscriber<? super Bitmap> subscriber;

        SubscriberTarget(Subscriber<? super Bitmap> subscriber) {
            this.subscriber = subscriber;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            if(!subscriber.isUnsubscribed()) {
                subscriber.onNext(bitmap);
            }
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
            // Picasso's error drawable is discarded, so subscribers only see a generic
            // RuntimeException.
            if(!subscriber.isUnsubscribed()) {
                subscriber.onError(new RuntimeException("Image loading error"));
            }
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    }


    /**
     * Maps a null list to an immutable empty list so that later steps can iterate without a null
     * check; a non-null list passes through as the same instance.
     */
    public static <T> Func1<List<T>, List<T>> emptyIfNull() {
        return new Func1<List<T>, List<T>>() {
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

    /**
     * Loads every page after lastRev as one flat stream. Pages arrive as inner Observables from
     * the recursive subscribeToNestedChunks, and concat subscribes to them in order, so items keep
     * their page order. The next cursor comes from the page's greatest item under the comparator
     * that Utils.compareBy builds from cursorRemapper, so a page does not need to be sorted.
     */
    public static <T> Observable<T> loadAllfromLastRev(
            final String lastRev,
            final Func1<String, Observable<List<T>>> loader,
            final Func1<T, String> cursorRemapper
    ) {
        final Comparator<T> comparator = Utils.compareBy(cursorRemapper);

        return Observable.concat(

                Observable.create(
                        new Observable.OnSubscribe<Observable<T>>() {
                            @Override
                            public void call(final Subscriber<? super Observable<T>> subscriber) {
                                subscribeToNestedChunks(lastRev, loader, cursorRemapper, comparator, subscriber);
                            }

                        }
                )

        );

    }

    /**
     * Requests one page with rev and forwards it; an empty page is the only place where the stream
     * completes. Any other page is emitted, and the next request starts from the page's maximum
     * item. For example, for items with cursors "a", "c" and "b", if the comparator ranks "c"
     * highest, the next call is loader.call("c"). A loader error ends the whole stream.
     */
    private static <T> void subscribeToNestedChunks(
            final String rev,
            final Func1<String, Observable<List<T>>> loader,
            final Func1<T, String> cursorRemapper,
            final Comparator<T> comparator,
            final Subscriber<? super Observable<T>> subscriber) {

        rx.Subscription operationSubscription = loader.call(rev)
                .subscribe(chunk -> {
                            if (chunk.size() == 0) {
                                 subscriber.onCompleted();
                            } else {
                                subscriber.onNext(
                                        Observable.from(chunk)
                                );
                                // Checking before recursing stops paging once the consumer has
                                // unsubscribed during onNext, for example through a take(n)
                                // downstream.
                                if(!subscriber.isUnsubscribed()) {
                                    subscribeToNestedChunks(cursorRemapper.call(Collections.max(chunk, comparator)), loader, cursorRemapper, comparator, subscriber);
                                }
                            }
                },
                     e -> subscriber.onError(e)

                );

        // Each page's load subscription is added to the outer subscriber, so a single unsubscribe
        // cancels whichever page request is still in flight.
        subscriber.add(operationSubscription);

    }

    /**
     * Flattens each streamable into its items; concatMap keeps the order of the streamables and of
     * the items within each one.
     */
    public static <S extends Streamable<I>, I extends Identifiable> Observable<I> unwrapStreamables(Observable<S> streamableF) {
        return streamableF
                .concatMap(
                        new Func1<Streamable<I>, Observable<I>>() {
                            @Override
                            public Observable<I> call(Streamable<I> streamable) {
                                return Observable.from(streamable.getItems());
                            }
                        }
                );

    }

    /**
     * Uses the same paging scheme as loadAllfromLastRev, but each response carries its own next
     * cursor through getCursor(), and whole Streamable pages are emitted instead of single items.
     */
    public static <S extends Streamable> Observable<S> loadStreamableFromLastCursor(
            final String lastRev,
            final Func1<String, Observable<S>> loader
    ) {

        return Observable.create(
                new Observable.OnSubscribe<S>() {
                    @Override
                    public void call(final Subscriber<? super S> subscriber) {
                        subscribeToStreamableChunks(lastRev, loader, subscriber);
                    }

                }

        );

    }

    /**
     * An empty items list completes the stream; any other page is emitted and, while still
     * subscribed, the next page is requested with that page's cursor. Loader errors go to the
     * handler from ErrorForwarder.create. Each load subscription joins the outer subscriber, so
     * unsubscribing cancels the pending request.
     */
    private static <S extends Streamable> void subscribeToStreamableChunks(
            final String rev,
            final Func1<String, Observable<S>> loader,
            final Subscriber<? super S> subscriber) {

        rx.Subscription operationSubscription = loader.call(rev)
                .subscribe(
                        new Action1<S>() {
                            @Override
                            public void call(final S streamable) {
                                if(streamable.getItems().size() == 0) {
                                    subscriber.onCompleted();
                                } else {
                                    subscriber.onNext(streamable);

                                    if(!subscriber.isUnsubscribed()) {
                                        subscribeToStreamableChunks(streamable.getCursor(), loader, subscriber);
                                    }
                                }
                            }
                        },

                        ErrorForwarder.create(subscriber)
                );

        subscriber.add(operationSubscription);

    }

    /**
     * Enqueues the OkHttp call when subscribed and succeeds with the raw Response; the subscriber
     * owns the response body. A result that arrives after unsubscribe is discarded. An
     * okhttp3.Call can run only once, so this Single can be subscribed to only once.
     */
    public static Single<Response> fromOkCall(final okhttp3.Call call) {
        return Single.create(
                new Single.OnSubscribe<Response>() {
                    @Override
                    public void call(final SingleSubscriber<? super Response> subscriber) {

                        call.enqueue(new okhttp3.Callback() {
                            @Override
                            public void onFailure(okhttp3.Call okCall, IOException e) {
                                if(!subscriber.isUnsubscribed()) {
                                    subscriber.onError(e);
                                }
                            }

                            @Override
                            public void onResponse(okhttp3.Call okCall, Response response) {
                                // The try catches exceptions thrown by downstream onSuccess code
                                // on OkHttp's callback thread and reports them through onError
                                // instead of letting them escape into OkHttp.
                                try {
                                    if(!subscriber.isUnsubscribed()) {
                                        subscriber.onSuccess(response);
                                    }
                                } catch (Exception e) {
                                    if(!subscriber.isUnsubscribed()) {
                                        subscriber.onError(e);
                                    }
                                }

                            }
                        });
                    }
                }

        );
    }

    /**
     * Operator that attaches action to the downstream subscriber and returns that subscriber
     * unchanged, so action runs once when that subscriber is unsubscribed.
     */
    public static <T> Observable.Operator<T, T> doOnUnsubscribe(final rx.functions.Action0 action) {
        return new Observable.Operator<T, T>() {
            @Override
            public Subscriber<? super T> call(final Subscriber<? super T> subscriber) {
                subscriber.add(
                        rx.subscriptions.Subscriptions.create(action)
                );

                return subscriber;
            }
        };

    }

    /**
     * Rewrites the error of tF. A JsonRpcException becomes an ExplainedException that carries the
     * RPC error message and keeps the original as its cause. Any other error is wrapped in a
     * RuntimeException, so subscribers see one of these two types.
     */
    public static <T> Observable<T> explainErrors(final Observable<T> tF) {

        return tF.lift(
                mapError(
                        new Func1<Throwable, Throwable>() {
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


    /**
     * Observer that ignores every event, errors included; subscribing with it keeps an unhandled
     * error from surfacing as OnErrorNotImplementedException.
     */
    public static Observer<Object> nop() {
        return new Observer<Object>() {
            @Override
            public void onCompleted() {
                // nop
            }

            @Override
            public void onError(Throwable e) {
                // nop
            }

            @Override
            public void onNext(Object response) {
                // nop
            }
        };
    }


    /**
     * Defers source until subscription and runs it on scheduler. In RxJava 1, Func0 extends
     * Callable, so the cast always succeeds, and an exception thrown by source arrives as onError.
     */
    public static <T> Observable<T> async(rx.functions.Func0<T> source, Scheduler scheduler) {
        return Observable.fromCallable((Callable<T>) source)
                .subscribeOn(scheduler);
    }

    /**
     * Defaults to the io scheduler, which suits blocking work.
     */
    public static <T> Observable<T> async(rx.functions.Func0<T> source) {
        return async(source, Schedulers.io());
    }

    public static <T> Single<T> singleAsync(final rx.functions.Func0<T> source) {
        return singleAsync(source, Schedulers.io());
    }


    public static <T> Single<T> singleAsync(final rx.functions.Func0<T> source, final Scheduler scheduler) {
        return Single.fromCallable(
                source
        ).subscribeOn(scheduler);
    }

    /**
     * Operator that passes items and completion through and replaces an error with errorMapper's
     * result. The wrapper is built from the downstream subscriber, so both share one subscription
     * list and unsubscribing either one reaches the upstream.
     */
    public static <T> Observable.Operator<T, T> mapError(final Func1<Throwable, Throwable> errorMapper) {
        return new Observable.Operator<T, T>() {
            @Override
            public Subscriber<? super T> call(final Subscriber<? super T> subscriber) {
                return new Subscriber<T>(subscriber) {
                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            subscriber.onError(
                                    errorMapper.call(e)
                            );
                        } catch (Throwable t) {
                            // If the mapper itself throws, its failure and the original error are
                            // delivered together in a CompositeException, so neither is lost.
                            subscriber.onError(new rx.exceptions.CompositeException("can not map exception", Arrays.asList(t, e)));
                        }
                    }

                    @Override
                    public void onNext(T next) {
                        subscriber.onNext(next);
                    }
                };
            }
        };
    }

    /**
     * Re-filters the latest data whenever the query changes or new data arrives, and emits nothing
     * until both sources have emitted at least once. The result is an Observable of Observables,
     * so matching with Utils.match runs only when a consumer subscribes to an inner one.
     * distinctUntilChanged skips repeats of the same query.
     */
    public static <T extends SearchableItem> Observable<Observable<T>> search(
            Observable<String> querySet,
            Observable<Observable<T>> data) {

        return Observable.combineLatest(
                querySet.distinctUntilChanged(),
                data,
                (String query, Observable<T> tF) -> {
                    // A null query means no search and passes the data unfiltered, while an empty
                    // string still goes through Utils.match.
                    if(query != null) {
                        return tF.filter(
                                item -> Utils.match(query, item)
                        );
                    } else {
                        return tF;
                    }
                }
        );
    }


    /**
     * Writes data to a new temp file from Utils.cretateTmpFile on the computation scheduler and
     * succeeds with that file; any failure is wrapped in RuntimeException and delivered as the
     * Single's error.
     */
    public static Single<File> saveTempFile(byte[] data, Context context) {
        return singleAsync(
                    () -> {
                        try {
                            final File tmp = Utils.cretateTmpFile(context);

                            final BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(tmp));
                            okio.ByteString.of(data)
                                    .write(os);
                            os.close();
                            return tmp;
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    },
                    Schedulers.computation()
            );

    }

    /**
     * A null-tolerant Observable.from: a null iterable gives an empty stream that completes at
     * once.
     */
    public static <T> Observable<T> safeFrom(Iterable<T> iterable) {

        return iterable == null ? Observable.empty() : Observable.from(iterable);

    }

    /**
     * Rewrites JSON-RPC errors, reading pattern as pairs of (substring of the RPC message, text to
     * show), with an optional odd last entry as a fallback; the first matching pair wins. For
     * example, ("exists", "Name taken", "Could not save") turns the message "user exists" into
     * "Name taken" and any other RPC message into "Could not save". Non-RPC errors pass through
     * unchanged, as do RPC errors with no match and no fallback.
     */
    public static <T> Observable.Operator<T, T> explainRpcErrors(final String... pattern) {
        return mapError(
                error ->  {
                    Throwable result = error;
                    if(error instanceof JsonRpcException) {
                        final RpcError rpcError = ((JsonRpcException)error).mRpcError;
                        String explanation = rpcError.message;

                        boolean patternFound = false;

                        // Stepping by 2 with a bound of length - 1 visits only complete pairs; for
                        // a length of 3, only i = 0 runs, which leaves the last entry for the
                        // fallback.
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


    /**
     * Emits each Intent matching filter that is sent through LocalBroadcastManager while
     * subscribed, and never completes. The receiver is unregistered by the unsubscribe hook when
     * the subscription is disposed.
     */
    public static Observable<Intent> fromLocalBroadcast(final Context appContext, final IntentFilter filter) {
        return Observable.create(new Observable.OnSubscribe<Intent>() {
            @Override
            public void call(final Subscriber<? super Intent> subscriber) {
                final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(appContext);

                BroadcastReceiver receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(final Context context, final Intent intent) {
                        subscriber.onNext(intent);
                    }
                };

                subscriber.add(rx.subscriptions.Subscriptions.create(() -> manager.unregisterReceiver(receiver)));
                manager.registerReceiver(receiver, filter);
            }
        });
    }

    /**
     * Emits the key of every changed preference while subscribed. SharedPreferences holds
     * listeners only through weak references, and the unsubscribe hook captures listener, which
     * keeps it alive for as long as the subscription lasts.
     */
    public static Observable<String> fromSharedPreferencesChanges(final SharedPreferences preferences) {
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                final SharedPreferences.OnSharedPreferenceChangeListener listener = (changedPreferences, key) -> subscriber.onNext(key);

                subscriber.add(rx.subscriptions.Subscriptions.create(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener)));
                preferences.registerOnSharedPreferenceChangeListener(listener);
            }
        });
    }


    /**
     * Emits items that have newly appeared in the collected list and stayed for 3 seconds. Each
     * trigger collects a snapshot list, equal consecutive snapshots are dropped, and publish
     * shares the snapshots between the diff and the cancellation check. For example, snapshots [A,
     * B] and then [B, C] yield C, which is emitted 3 seconds later unless a snapshot without C
     * arrives first. The first snapshot serves only as a baseline, because buffer(2, 1) needs a
     * pair.
     */
    public static <T> Observable<T> visibleScrollableItems(Observable<?> trigger, rx.functions.Func0<Observable<T>> itemsCollector) {

        return trigger
                .flatMap(f -> itemsCollector.call().toList())

                .distinctUntilChanged()
                .publish(
                        all -> all
                                .buffer(2, 1)
                                .flatMapIterable(window -> {
                                    List<T> first = window.get(0);
                                    List<T> last = window.get(1);
                                    // Keeps the items of the current snapshot that were absent
                                    // from the previous one; removeAll compares with equals, so T
                                    // needs a meaningful equals.
                                    ArrayList<T> res = new ArrayList<T>(last);
                                    res.removeAll(first);
                                    return res;
                                })
                                .flatMap(
                                        newItems ->  Observable.just(newItems)

                                                // wait for 3sec
                                                .delay(3, TimeUnit.SECONDS)

                                                .takeUntil(
                                                        all.filter(i -> !i.contains(newItems))
                                                )

                                )
                )

                .subscribeOn(Schedulers.io());

    }

    /**
     * Emits the view's visibility (VISIBLE, INVISIBLE or GONE) after every global layout pass,
     * repeats included, and never completes. The observer is looked up again at unsubscribe time
     * because a view's ViewTreeObserver is not guaranteed to stay the same.
     */
    public static Observable<Integer> visibilityObservable(final View view) {
        return Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(final Subscriber<? super Integer> subscriber) {
                final ViewTreeObserver.OnGlobalLayoutListener listener = () -> subscriber.onNext(view.getVisibility());

                subscriber.add(rx.subscriptions.Subscriptions.create(() -> view.getViewTreeObserver().removeOnGlobalLayoutListener(listener)));
                view.getViewTreeObserver().addOnGlobalLayoutListener(listener);

            }
        });
    }

    /**
     * Maps every global layout to Utils.isKeyboardShown(view). debounce waits until layouts have
     * been quiet for 500 ms, and distinctUntilChanged then emits only real changes, e.g. true
     * after the keyboard opens and false after it closes. Values arrive on the computation
     * scheduler, which is debounce's default.
     */
    public static Observable<Boolean> keyboardVisibilityObservable(final android.view.View view) {

        return com.jakewharton.rxbinding.view.RxView.globalLayouts(view)
                .map(
                        aVoid -> Utils.isKeyboardShown(view)
                )
                .debounce(
                        500, TimeUnit.MILLISECONDS
                )
                .distinctUntilChanged();

    }

    /**
     * Passes a JsonRpcException's RpcError to errorHandler, which returns true when it has dealt
     * with the error. A false result, or any non-RPC error, falls through to commonErrorHandler
     * with the original Throwable.
     */
    public static Action1<Throwable> handleRpcError(final Func1<RpcError, Boolean> errorHandler, final Action1<Throwable> commonErrorHandler) {
        return new Action1<Throwable>() {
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
