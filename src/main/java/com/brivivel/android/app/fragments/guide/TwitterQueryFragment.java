/*
 * Shows a Twitter feed for one query inside a parent pager: a search, or a user's timeline when
 * the query starts with "@", requested 50 tweets at a time and appended as the list is scrolled to
 * its end. onCreate builds the client and reads the query. onViewCreated joins pull-to-refresh,
 * the scroll trigger and the parent's search text into one stream that filters the loaded tweets
 * and fills the adapter. tweetChunks pages by feeding each page's lowest id back as the next upper
 * bound, and search makes one blocking request per page. The new-tweet menu item checks login and
 * the Twitter connection before opening the compose screen.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.TwitterAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseQueryFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.UtilityFunctions;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;

import twitter4j.Paging;
import twitter4j.Query;
import twitter4j.Status;
import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.auth.AccessToken;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Receives social login results, so a successful connect can go straight to composing. Its
 * injected fields are filled through injectMembers.
 */
public class TwitterQueryFragment extends BaseQueryFragment implements com.androidsocialnetworks.lib.listener.OnLoginCompleteListener, AppStageInjectable {
    FlowUtils flowUtils;
    ProfileReactiveDataset profileDataset;
    AppMetadataHelper metadataHelper;
    HoustonProvider houstonProvider;

    /**
     * Read in onCreateOptionsMenu for the icon tint, so it must be injected before the options
     * menu is built.
     */
    Cursor<AppearanceSettings.Colors> colorsCursor;

    private String mQuery;
    private Twitter mTwitter;
    /**
     * Set by the scroll listener when it asks for a page and cleared when any search terminates.
     * compareAndSet allows at most one pending load-more at a time.
     */
    AtomicBoolean loadingMore = new AtomicBoolean(false);


    @BindView(R.id.empty_text) TextView mEmptyTextView;

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        setHasOptionsMenu(true);

        // The credentials come from string resources. The client is built once per fragment
        // instance and reused for every page request.
        final ConfigurationBuilder builder = new ConfigurationBuilder()
                .setOAuthConsumerKey(getString(R.string.twitter_key))
                .setOAuthConsumerSecret(getString(R.string.twitter_secret));

        mTwitter = new TwitterFactory(builder.build()).getInstance();

        AccessToken token = new AccessToken(
                getString(R.string.twitter_access_token),
                getString(R.string.twitter_access_secret));

        mTwitter.setOAuthAccessToken(token);

        // A leading "@" selects a user timeline instead of a search; see search.
        mQuery = getArguments().getString("BaseQueryFragment.PARAM_ARG");
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Progress stays visible until the subscription below delivers its first list or error.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);

        final TwitterAdapter adapter = new TwitterAdapter(getActivity(), new ArrayList<Status>());
        mListView.setAdapter(adapter);

        // startWith emits once on subscription, so the first page loads without a swipe. Each
        // later swipe emits again and hides the no-results text.
        final Observable<Void> refreshObs = com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout.refreshes(mSwipeRefreshLayout)
                .startWith((Void) null)
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(v -> mEmptyTextView.setVisibility(View.GONE));


        //infinite scroll
        final rx.subjects.PublishSubject<Void> loadMore = rx.subjects.PublishSubject.create();
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                final int totalItemCount = mListView.getCount();
                final int lastItem = mListView.getLastVisiblePosition();
                // Fires when scrolling settles with the last row visible. With 50 rows (positions
                // 0..49), lastItem 49 >= 49 passes. compareAndSet succeeds only while no page is
                // loading, so repeated idle events before the reply add nothing.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastItem >= totalItemCount - 1 && loadingMore.compareAndSet(false, true)) {
                    loadMore.onNext(null);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // switchMap drops the previous paging chain on each refresh and starts one with an empty
        // list. The parent must be a PagerFragment. combineLatest waits until both sources have
        // emitted, then re-emits when either changes, so new search text refilters loaded tweets
        // without a request. The combiner yields null when nothing is loaded and a filtered list
        // otherwise.
        addOnDestroyViewSubscription(
                Observable.combineLatest(
                        refreshObs.switchMap((Void nd) -> tweetChunks(mQuery, loadMore)),

                        ((PagerFragment<?, ?>) getParentFragment()).searchObs
                                .doOnNext(query2 -> {
                                    // A null search text clears the message. Otherwise the message
                                    // names the text, for the case where filtering leaves nothing.
                                    if (query2 == null) mEmptyTextView.setText("");
                                    else mEmptyTextView.setText(getString(R.string.no_results_found_for_s, query2));
                                }),

                        (statuses, query2) ->
                                statuses != null && !statuses.isEmpty()  ? Observable.from(statuses).filter(status -> TextUtils.isEmpty(query2) || status.getText().toLowerCase().contains(query2.toLowerCase())).toList() : Observable.just((List<twitter4j.Status>) null))
                        .flatMap(UtilityFunctions.identity())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                (List<Status> datas) -> {
                                    // A null result goes to the adapter and hides the message,
                                    // while an empty filtered list shows the no-results text.
                                    // Example: tweets "Foo bar" and "baz" with search text "FOO"
                                    // keep only the first, since both sides are lowercased.
                                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    adapter.swap(datas);
                                    if (datas == null) {
                                        mEmptyTextView.setVisibility(View.GONE);
                                    } else {
                                        mEmptyTextView.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                                    }
                                },

                                (t1) -> {
                                    // An error ends the whole combined subscription, so later
                                    // swipes and scrolls trigger no new request while this view
                                    // exists.
                                    mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.no_internet_connection));
                                    mEmptyTextView.setVisibility(View.GONE);
                                    timber.log.Timber.e(t1, "twitter search");
                                }
                        )
        );
    }

    @Override
    public void onSocialNetworkManagerInitialized() {
        // Registers this fragment for login results once the social network manager is ready.
        SocialNetworkProvider.getInstance().setOnLoginCompleteListener(this);
    }

    /**
     * zip pairs the n-th known upper id with the n-th trigger; the first trigger comes from
     * startWith and the first id is null, meaning the newest tweets. Each page's lowest id is
     * pushed into maxId for the next trigger, and concatMap keeps pages in order. Example: ids 900
     * down to 851 push 851, and the next request asks up to 850. An empty page pushes no id, so
     * later triggers wait in zip and no request follows.
     */
    private Observable<List<Status>> tweetChunks(String query2, Observable<Void> loadMore) {
        final BehaviorSubject<Long> maxId = BehaviorSubject.create((Long) null);
        // all chunks loaded so far, grows with every page
        final List<Status> result = new ArrayList<>();
        return
                Observable.zip(maxId, loadMore.startWith((Void) null),
                        (maxIdPresent, prologue) ->
                                search(query2, maxIdPresent).doOnNext(
                                        statusChunk -> {
                                            if (statusChunk != null && !statusChunk.isEmpty()) {
                                                maxId.onNext(Collections.min(statusChunk, Utils.compareBy((status) -> status.getId())).getId());
                                            }
                                        }))
                        .concatMap(UtilityFunctions.identity())
                        .map(statuses -> {
                            // The same list instance is emitted every time, so downstream sees the
                            // whole feed so far, not just the new chunk.
                            result.addAll(statuses);
                            return result;
                        });
    }

    /**
     * Runs one blocking request through RxUtils.async on the computation scheduler and emits its
     * tweets.
     */
    public Observable<List<Status>> search(String query, Long maxId) {
        // doOnTerminate clears loadingMore on success and on error alike, which re-arms the scroll
        // trigger.
        return
                RxUtils.async(() -> {
                    try {
                        final List<Status> tweets;
                        // For example, "@example" reads the timeline of user "example".
                        if (query.startsWith("@")) {
                            final String user = query.substring(1);
                            Paging paging = new Paging();
                            paging.setCount(50);
                            // Twitter treats max id as inclusive, so subtracting one skips the
                            // lowest tweet already shown.
                            if (maxId != null) paging.setMaxId(maxId - 1);
                            tweets = mTwitter.getUserTimeline(user, paging);
                        } else {
                            Query q = new Query(query);
                            q.setCount(50);
                            if (maxId != null) q.setMaxId(maxId - 1);
                            tweets = mTwitter.search(q).getTweets();
                        }
                        return tweets;
                    } catch (Exception e) {
                        // Checked exceptions from the client are wrapped so they reach subscribers
                        // as onError.
                        throw new RuntimeException(e);
                    }
                }, Schedulers.computation())
                        .doOnTerminate(() -> loadingMore.set(false));
    }

    @OnItemClick(R.id.list)
    public void onItemClick(AdapterView<?> list, View item, int pos, long id) {
        // The adapter item is a Status. Its id is passed as text along with the feature name
        // argument.
        final Status status = (Status) list.getAdapter().getItem(pos);
        getBaseActivity().switchContent(TweetDetailsFragment.newInstance(getArguments().getString("BaseQueryFragment.PARAM_FEATURE_NAME"), String.valueOf(status.getId())));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Id 1 is the value onOptionsItemSelected matches.
        final MenuItem item = menu.add(Menu.NONE, 1, Menu.NONE, getString(R.string.new_tweet));
        item.setIcon(R.drawable.ic_action_feather);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        // Tints the icons with the current foreground color from colorsCursor.
        MenuTint.colorIcons(getActivity(), menu, colorsCursor.getState().foreground());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case 1:
                onNewTweenClicked();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * If not logged in, it calls login(). If logged in and connected, it opens the composer with
     * the query plus a space. If logged in but not connected, it shows the connect dialog. Single,
     * non-social metadata counts as logged in. Otherwise the first profile update decides, and a
     * null profile or an error counts as not logged in.
     */
    private void onNewTweenClicked() {
        addOnDestroyViewSubscription(
                (metadataHelper.isSingle() && !metadataHelper.isSocial() ? Observable.just(true) : profileDataset.getUpdates()
                        .map(profile -> profile != null)
                        .onErrorReturn(ignore -> false)
                        .firstOrDefault(false))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(isLogined -> {
                            if (!isLogined) {
                                login();
                            } else {
                                if (SocialNetworkProvider.getInstance().isConnected()) {
                                    getBaseActivity().switchContent(NewTweetFragment.newInstance(mQuery + " "));
                                } else {
                                    connectTwitter();
                                }
                            }
                        })
        );
    }

    private void connectTwitter() {
        // Registered before the dialog so onLoginSuccess gets the outcome of requestLogin.
        SocialNetworkProvider.getInstance().setOnLoginCompleteListener(this);

        new AlertDialog.Builder(getBaseActivity())
                .setTitle(R.string.connect_twitter)
                .setMessage(R.string.please_connect_twitter_to_post_tweets)
                .setPositiveButton(R.string.connect, (dialog, which) -> SocialNetworkProvider.getInstance().requestLogin())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }


    private void login() {
        // Added with addOnDestroySubscription rather than addOnDestroyViewSubscription like the
        // others here. The action repeats the connection check from onNewTweenClicked.
        addOnDestroySubscription(flowUtils.loginedAction(() -> {
            if (SocialNetworkProvider.getInstance().isConnected()) {
                getBaseActivity().switchContent(NewTweetFragment.newInstance(mQuery + " "));
            } else {
                connectTwitter();
            }
        }, getBaseActivity()));
    }

    @Override
    public void onQuerySelected(KeenHelper keenHelper, String query) {
        // Passes the query twice, with the type and id arguments and the fixed label "feature".
        keenHelper.reportObjectDetails(
                query,
                getArguments().getString("BaseQueryFragment.PARAM_TYPE"),
                getArguments().getString("BaseQueryFragment.PARAM_ID"),
                query,
                "feature");
    }

    @Override
    public void onLoginSuccess(int networkId) {
        // Guards against a null activity before switching content.
        if (getBaseActivity() != null) {
            getBaseActivity().switchContent(NewTweetFragment.newInstance(mQuery + " "));
        }
    }

    @Override
    public void onError(int networkId, String requestId, String errorMessage, Object data) {

    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // The stage component fills the five fields listed in
        // TwitterQueryFragment_MembersInjector.
        component.inject(this);
    }
}
