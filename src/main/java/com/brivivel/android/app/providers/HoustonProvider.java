/*
 * Exposes the app stage config and the appearance colors as RxJava streams, and lets callers
 * trigger a config reload. The config stream is shared through ReplayingShare, so a late
 * subscriber first gets the last emitted value. Colors come either live from the store cursor or
 * as one snapshot of its state, in both cases as (background, foreground) pairs with null states
 * dropped. The constructor sets nothing, so both fields must be assigned before any method runs.
 */
package com.brivivel.android.app.providers;

import android.util.Pair;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.jakewharton.rx.transformer.ReplayingShare;
import com.yheriatovych.reductor.Cursor;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@Deprecated
@AppStageScope
public class HoustonProvider {

    AppConfigsProvider appConfigsProvider;

    Cursor<AppearanceSettings.Colors> appColorsCursor;

    HoustonProvider() {

    }

    @Deprecated
    public Observable<AppStageConfig> getApplicationConfig() {
        return appConfigsProvider.appStageConfigUpdates().compose(ReplayingShare.instance());
    }

    @Deprecated
    public Observable<Pair<Integer, Integer>> getApplicationColors() {
        return com.yheriatovych.reductor.rx.RxStore.asObservable(appColorsCursor)
                .filter(RxUtils.notNull)
                .map(colors -> Pair.create(colors.background(), colors.foreground()))
                ;
    }

    @Deprecated
    public Observable<Pair<Integer, Integer>> getSavedApplicationColors() {
        // The state is read when this method is called, not on subscription; a null state yields
        // an empty stream.
        return Observable.just(appColorsCursor.getState())
                .filter(RxUtils.notNull)
                .map(colors -> Pair.create(colors.background(), colors.foreground()))
                ;
    }

    @Deprecated
    public Observable<Boolean> refresh() {
        appConfigsProvider.reload();

        // Emits true at once, then false once the next config arrives: skip(1) drops the first
        // emission, and materialize turns the value and the completion or error into notifications
        // that all map to false, so errors never reach the subscriber; cache() replays these to
        // later subscribers.
        Observable<Boolean> reloaded = Observable.concat(Observable.just(true),
                getApplicationConfig().skip(1).first().materialize().map(ignored -> false)
        ).cache();

        return reloaded.observeOn(AndroidSchedulers.mainThread());
    }

}
