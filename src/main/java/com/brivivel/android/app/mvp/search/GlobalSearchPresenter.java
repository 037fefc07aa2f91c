/*
 * Defines the contract between a global search presenter and its view: the presenter builds a
 * search engine from an activity and listens to a stream of query strings.
 */
package com.brivivel.android.app.mvp.search;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.utils.SearchEngine;

import java.util.List;

import rx.Observable;

public interface GlobalSearchPresenter extends Presenter<GlobalSearchPresenter.View> {

    void createSearchEngine(BaseAppActivity activity);

    void observeQueryUpdates(Observable<String> stringObservable);

    interface View extends ColoredAppView {

        void showProgress();

        /**
         * Results are untyped Objects, so the view must check each element's type before using it.
         */
        void onSearchResult(List<Object> result);

        void onSearchEmpty(String query);

        void onSearchEngineCreated(SearchEngine searchEngine);

        void onSearchError(Throwable e);
    }
}
