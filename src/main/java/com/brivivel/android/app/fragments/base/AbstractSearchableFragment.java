/*
 * Base for fragments whose screen holds a search view, turning the view's callbacks into RxJava
 * streams. onViewCreated finds the view by getSearchViewId() and, if the activity implements
 * SearchStateObserver, hands it an expanded/collapsed Boolean stream. onPrepareOptionsMenu sets up
 * the menu item for the current SearchType, then binds the view's listeners, which push queries
 * into the query subject and open/close events into the state subject. Subscribers read searchObs,
 * mSearchClosedObservable and mSearchExpandObservable. setSearchType rebuilds the menu when the
 * mode changes, and onDestroyView emits a final collapse.
 */
package com.brivivel.android.app.fragments.base;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager.LayoutParams;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.widget.search.OnSearchAppearanceListener;
import com.brivivel.android.app.widget.search.OnSearchQueryListener;
import com.brivivel.android.app.widget.search.SearchView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * <p/>
 * Search toolbar: active screens should be based on AbstractSearchableFragment.
 * Query change, open / close: any screen can bind with these observables by null safe way.
 */
public abstract class AbstractSearchableFragment<T extends SearchView> extends BaseAppFragment {
    /**
     * Starts with the empty string, and a BehaviorSubject replays its latest value, so a new
     * subscriber to searchObs at once gets the current query ("" before any typing).
     */
    private final BehaviorSubject<String> mQuerySubject = BehaviorSubject.create("");
    /**
     * Query values that a slow downstream has not requested are dropped, not buffered.
     */
    public final Observable<String> searchObs = mQuerySubject.asObservable().onBackpressureDrop();

    /**
     * A PublishSubject keeps no value, so a state change emitted before someone subscribes is lost
     * to them; the two observables below split it by state.
     */
    private final PublishSubject<SearchState> mSearchStateSubject = PublishSubject.create();

    public final Observable<Void> mSearchClosedObservable = mSearchStateSubject.asObservable()
            .filter(state -> state.equals(SearchState.COLLAPSED))
            .map(state -> (Void) null)
            .onBackpressureDrop();

    public final Observable<Void> mSearchExpandObservable = mSearchStateSubject.asObservable()
            .filter(state -> state.equals(SearchState.EXPANDED))
            .map(state -> (Void) null)
            .onBackpressureDrop();

    private T searchView;

    /**
     * STANDALONE by default, which opens the search view as soon as the menu is prepared.
     */
    private SearchType type = SearchType.STANDALONE;

    private Subscription activitySubsciption;

    public enum SearchType {
        MENU,
        STANDALONE,
        NONE
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Unchecked cast: the id must name a view of type T. If no such view exists, searchView
        // stays null and runOnSearchView skips every search step.
        searchView = (T) view.findViewById(getSearchViewId());

        if (getActivity() instanceof SearchStateObserver) {
            // The returned subscription is kept so onDestroyView can end it; EXPANDED maps to true
            // and COLLAPSED to false.
            activitySubsciption = ((SearchStateObserver) getActivity()).observeSearchStateUpdates(
                    mSearchStateSubject.map(state -> state == SearchState.EXPANDED)
            );
        }
    }

    /**
     * Called from onPrepareOptionsMenu, after the SearchType switch, each time the menu is
     * prepared.
     */
    protected void bindSearchView(T view) {
        view.setAppearanceListener(new OnSearchAppearanceListener() {
            @Override
            public void onSearchOpened() {
                mSearchStateSubject.onNext(SearchState.EXPANDED);
            }

            @Override
            public void onSearchClosed() {
                mSearchStateSubject.onNext(SearchState.COLLAPSED);
            }
        });

        view.setQueryListener(new OnSearchQueryListener() {
            @Override
            public void onSearchQueryChanged(String query) {
                mQuerySubject.onNext(query);
            }

            @Override
            public void onStartSearch(String query) {
                // Submitting hides the keyboard and emits the query again, so subscribers receive
                // it even if it equals the last typed value.
                view.hideKeyboard();
                mQuerySubject.onNext(query);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The collapse is emitted before the activity subscription is ended, so the activity and
        // mSearchClosedObservable subscribers both see search closed when the view goes.
        mSearchStateSubject.onNext(SearchState.COLLAPSED);

        if (activitySubsciption != null && !activitySubsciption.isUnsubscribed()) {
            activitySubsciption.unsubscribe();
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The search menu is inflated only when a search view was found; icons are tinted with the
        // activity's foreground color either way.
        runOnSearchView(view -> menuInflater.inflate(R.menu.menu_search_new, menu));
        MenuTint.colorIcons(getActivity(), menu, getBaseActivity().getAppColors().foreground());
    }

    protected void runOnSearchView(Action1<T> listener) {
        if (searchView != null) {
            listener.call(searchView);
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        runOnSearchView(view -> {
            MenuItem item = menu.findItem(R.id.action_search);
            switch (type) {
                // STANDALONE opens the view at once with the keyboard forced visible, hides the
                // menu item, and makes back close the whole fragment. Listeners are bound only
                // after this switch, so EXPANDED is emitted here directly.
                case STANDALONE: {
                    getActivity().getWindow().setSoftInputMode(
                            LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

                    item.setVisible(false);
                    view.openSearchView(false);
                    view.setBackButtonListener(v -> closeFragment());

                    mSearchStateSubject.onNext(SearchState.EXPANDED);

                } break;

                // MENU keeps the item visible and positions the search view against it.
                case MENU: {
                    item.setVisible(true);
                    view.anchorToMenuItem(getActivity(), item);
                } break;

                case NONE:
                default: {
                    item.setVisible(false);
                } break;
            }

            bindSearchView(view);
        });
    }

    @Override
    public final boolean hideSystemToolbar() {
        return true;
    }

    protected CharSequence getSearchPhrase() {
        // Reads straight from the search view, so it needs onViewCreated to have found one.
        return searchView.getSearchPhrase();
    }

    protected abstract int getSearchViewId();

    /**
     * An unchanged type does nothing; otherwise the menu is invalidated so onPrepareOptionsMenu
     * applies the new mode.
     */
    protected void setSearchType(SearchType type) {
        if(this.type != type) {
            this.type = type;
            android.support.v4.app.ActivityCompat.invalidateOptionsMenu(getActivity());
        }
    }

    private enum SearchState {
        EXPANDED,
        COLLAPSED
    }


    public interface SearchStateObserver {
        Subscription observeSearchStateUpdates(Observable<Boolean> searchState);
    }
}
