package com.brivivel.android.app.providers;

import android.util.Pair;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.b.b.a.a_2;
import com.f.a.e_2;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

@Deprecated
@AppStageScope
public class HoustonProvider {

    AppConfigsProvider appConfigsProvider;

    e_2<AppearanceSettings.Colors> appColorsCursor;

    HoustonProvider() {

    }

    @Deprecated
    public Observable<AppStageConfig> getApplicationConfig() {
        return appConfigsProvider.appStageConfigUpdates().a(a_2.a());
    }

    @Deprecated
    public Observable<Pair<Integer, Integer>> getApplicationColors() {
        return com.f.a.c.a_2.a(appColorsCursor)
                .f(RxUtils.notNull)
                .k(colors -> Pair.create(colors.background(), colors.foreground()))
                ;
    }

    @Deprecated
    public Observable<Pair<Integer, Integer>> getSavedApplicationColors() {
        return Observable.b(appColorsCursor.a())
                .f(RxUtils.notNull)
                .k(colors -> Pair.create(colors.background(), colors.foreground()))
                ;
    }

    @Deprecated
    public Observable<Boolean> refresh() {
        appConfigsProvider.reload();

        Observable<Boolean> reloaded = Observable.b(Observable.b(true),
                getApplicationConfig().c(1).j().n().k(ignored -> false)
        ).e();

        return reloaded.a(AndroidSchedulers.mainThread());
    }

}
