/*
 * Shows one RSS feed as a list, fetching it on first display and on every swipe-to-refresh, and
 * re-filtering it each time the parent pager's search text changes. onCreate reads the feed
 * address from the arguments. onViewCreated combines the latest fetched entries with the latest
 * query through filter, and shows the result on the main thread. Tapping an entry opens its link
 * in a web view screen. rpcApi is filled in through injectMembers and is used by every fetch.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.NewsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.WebViewFragment;
import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.rss.RssFeed;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FeaturesUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * One feed of the news feature (a page of its {@link PagerFragment}): the entries of the RSS feed,
 * fetched through the backend, filtered by the pager's search.
 */
public class NewsQueryFragment extends BaseQueryFragment implements AppStageInjectable {

    /**
     * Package-private so the members injector can assign it directly.
     */
    RpcApi rpcApi;

    /**
     * Shown only when the filtered list is empty; it carries the "no results" text while a query
     * is active and is blank otherwise.
     */
    @BindView(R.id.empty_text) TextView mEmptyTextView;

    /**
     * Feed address from the PARAM_ARG argument; an empty or missing value makes onViewCreated show
     * the error state and fetch nothing.
     */
    private String mUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrl = getArguments().getString(PARAM_ARG);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Progress stays up until the first result or error arrives; the first fetch starts at
        // once because of startWith below.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);

        // The adapter is attached before the empty-address check, so the list has an empty adapter
        // even in the error state.
        final NewsAdapter adapter = new NewsAdapter(getActivity(),
                FeaturesUtils.getIconResource(getActivity(), getArguments().getString(PARAM_ICON)));
        mListView.setAdapter(adapter);

        // No subscription is made on this path, so swipe-to-refresh does nothing for a feed
        // without an address.
        if (TextUtils.isEmpty(mUrl)) {
            mProgressLayout.switchState(ProgressLayout.State.ERROR);
            return;
        }

        // startWith(null) fires the first load without a swipe, and each refresh hides the empty
        // text. switchMap drops a request still in flight when a new refresh arrives, so only the
        // latest response reaches the list. A response without a feed becomes an empty list, and
        // emptyIfNull covers a feed without entries.
        final Observable<List<RssFeed.RssEntry>> entries =
                com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout.refreshes(mSwipeRefreshLayout)
                        .startWith((Void) null)
                        .doOnNext(ignored -> mEmptyTextView.setVisibility(View.GONE))
                        .switchMap(ignored -> rpcApi.getRssFeed(mUrl)
                                .map(response -> response.feed != null
                                        ? Utils.<RssFeed.RssEntry>emptyIfNull(response.feed.entries)
                                        : new ArrayList<RssFeed.RssEntry>())
                                .toObservable());

        // combineLatest emits only after both the entries and the search have emitted once, then
        // re-runs filter on every new feed or query without refetching. The parent is cast to
        // PagerFragment, so this fragment must live inside one. The subscription ends with the
        // view.
        addOnDestroyViewSubscription(
                Observable.combineLatest(
                        entries,
                        ((PagerFragment<?, ?>) getParentFragment()).searchObs,
                        NewsQueryFragment::filter)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(pair -> {
                            final List<RssFeed.RssEntry> found = pair.first;
                            final String query = pair.second;

                            // Content state and stopping the spinner run on every emission, so
                            // both a finished refresh and a new query settle the screen.
                            mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                            mSwipeRefreshLayout.setRefreshing(false);
                            adapter.swap(found);

                            // With no query the text stays blank, so an empty feed shows no "no
                            // results for" message.
                            mEmptyTextView.setText(TextUtils.isEmpty(query)
                                    ? "" : getString(R.string.no_results_found_for_s, query));
                            mEmptyTextView.setVisibility(found.isEmpty() ? View.VISIBLE : View.GONE);
                        }, error -> {
                            // The spinner is stopped here too, or a failed refresh would leave it
                            // turning.
                            mSwipeRefreshLayout.setRefreshing(false);
                            mEmptyTextView.setVisibility(View.GONE);
                            mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.no_internet_connection));
                            timber.log.Timber.e(error, "news feed %s", mUrl);
                        }));
    }

    /** The entries whose title or text contain the search phrase, with the phrase. */
    private static android.util.Pair<List<RssFeed.RssEntry>, String> filter(List<RssFeed.RssEntry> entries, String query) {
        // With an empty or null query the list passes through unchanged, as the same list
        // instance.
        if (TextUtils.isEmpty(query)) {
            return android.util.Pair.create(entries, query);
        }
        // Both sides are lowercased, so matching ignores case: query "Keynote" matches a title
        // "<b>keynote</b> today" once the markup is stripped.
        final String phrase = query.toLowerCase();
        final List<RssFeed.RssEntry> found = new ArrayList<>();
        for (RssFeed.RssEntry entry : entries) {
            if (contains(entry.title, phrase) || contains(entry.contentSnippet, phrase)) {
                found.add(entry);
            }
        }
        // The pair keeps the query as typed, not lowercased, so the empty text repeats what the
        // user entered.
        return android.util.Pair.create(found, query);
    }

    private static boolean contains(String html, String phrase) {
        // Html.fromHtml strips markup and decodes entities before matching, so a phrase like "div"
        // does not match tag names; null or empty text never matches.
        return !TextUtils.isEmpty(html) && Html.fromHtml(html).toString().toLowerCase().contains(phrase);
    }

    @OnItemClick(R.id.list)
    public void onItemClick(AdapterView<?> list, View item, int pos, long id) {
        // The item comes from the adapter, so the position refers to the filtered list currently
        // shown.
        final RssFeed.RssEntry entry = (RssFeed.RssEntry) list.getAdapter().getItem(pos);
        // Entries without a link ignore taps.
        if (TextUtils.isEmpty(entry.link)) {
            return;
        }
        getBaseActivity().switchContent(WebViewFragment.newInstance(
                getArguments().getString(PARAM_FEATURE_NAME), entry.link, true));
    }

    @Override
    public void onQuerySelected(KeenHelper keenHelper, String query) {
        // Passes the query as the first and fourth arguments, with the type and id arguments and
        // the literal "feature".
        keenHelper.reportObjectDetails(
                query,
                getArguments().getString(PARAM_TYPE),
                getArguments().getString(PARAM_ID),
                query,
                "feature");
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Fills rpcApi.
        component.inject(this);
    }
}
