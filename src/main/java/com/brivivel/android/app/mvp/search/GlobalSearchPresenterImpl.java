/*
 * Presenter for global search. Each time a view binds, it feeds the view app colors from the store
 * and prepares a serial slot for the query pipeline. createSearchEngine builds the SearchEngine
 * and hands it to the view. observeQueryUpdates then turns typed text into debounced searches.
 * Each search result, empty result or error is routed back to the view. detachView drops the
 * engine, so queries are ignored until a new engine is created.
 */
package com.brivivel.android.app.mvp.search;

import android.text.TextUtils;
import android.util.Pair;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.SearchEngine;
import com.yheriatovych.reductor.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.CompositeSubscription;

public class GlobalSearchPresenterImpl extends BasePresenter<GlobalSearchPresenter.View> implements GlobalSearchPresenter {

    private final RpcApi rpcApi;
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final Cursor<HubSettings> hubSettingsCursor;
    private final Cursor<AppConfigs.State> configCursor;

    /**
     * Holds at most one query pipeline; set() unsubscribes whichever pipeline was there before, so
     * calling observeQueryUpdates again replaces rather than stacks subscriptions.
     */
    private SerialSubscription innerSubscription;

    /**
     * Null until createSearchEngine runs and again after detachView; observeQueryUpdates does
     * nothing while it is null.
     */
    private SearchEngine searchEngine;

    GlobalSearchPresenterImpl(RpcApi rpcApi,
                              Cursor<AppearanceSettings.Colors> appColorsCursor,
                              Cursor<HubSettings> hubSettingsCursor,
                              Cursor<AppConfigs.State> configCursor) {
        this.appColorsCursor = appColorsCursor;
        this.rpcApi = rpcApi;
        this.hubSettingsCursor = hubSettingsCursor;
        this.configCursor = configCursor;
    }

    @Override
    protected void bindViewSubscriptions(View view, CompositeSubscription viewSubscriptions) {
        // A fresh SerialSubscription per binding; adding it to viewSubscriptions ties the query
        // pipeline's lifetime to this view binding.
        innerSubscription = new SerialSubscription();
        viewSubscriptions.add(innerSubscription);

        viewSubscriptions.add(
                com.yheriatovych.reductor.rx.RxStore.asObservable(appColorsCursor)
                        .subscribe(AppColorsApplier.forView(view)));
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cleared after super.detachView so a later observeQueryUpdates on a detached presenter
        // starts no searches.
        searchEngine = null;
    }

    @Override
    public void createSearchEngine(BaseAppActivity activity) {
        searchEngine = new SearchEngine(activity, rpcApi, configCursor, hubSettingsCursor);
        // The view receives the engine only after the field is set, so it may call
        // observeQueryUpdates right away.
        withView(view -> view.onSearchEngineCreated(searchEngine));
    }

    @Override
    public void observeQueryUpdates(Observable<String> stringObservable) {
        // innerSubscription is assigned only in bindViewSubscriptions, so a view must have been
        // bound before queries are observed.
        if (searchEngine != null) {
            // debounce forwards a query only after 200 ms without a newer one, e.g. typing
            // "a","ab","abc" quickly searches only "abc"; switchMap then drops any in-flight
            // search when a newer query arrives.
            innerSubscription.set(
                    stringObservable.debounce(200, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .switchMap(query -> {
                                Observable<Pair<List<Object>, String>> resultFlow;
                                // Empty or null text skips the engine and yields an empty list,
                                // which reaches onSearchEmpty below.
                                if (TextUtils.isEmpty(query)) {
                                    resultFlow = Observable.just(Pair.create(Collections.emptyList(), query));
                                } else {
                                    // Runs on the main thread because of the observeOn before
                                    // switchMap, since debounce emits on a background scheduler.
                                    withView(GlobalSearchPresenter.View::showProgress);
                                    // The engine gets the lower-cased text, while the pair keeps
                                    // the query as typed for onSearchEmpty.
                                    resultFlow = searchEngine.newSearch(query.toLowerCase())
                                            .map(list -> Pair.create(list, query));
                                }
                                return resultFlow;
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe((result) -> {
                                // A null or empty list goes to onSearchEmpty with the query text;
                                // an error ends this pipeline until observeQueryUpdates is called
                                // again.
                                if (result.first == null || result.first.isEmpty()) {
                                    withView(view -> view.onSearchEmpty(result.second));
                                } else {
                                    withView(view -> view.onSearchResult(result.first));
                                }
                            }, throwable -> withView(view -> view.onSearchError(throwable))));
        }
    }
}
