/*
 * Shows the polls of one session in a pull-to-refresh list and reports which quick polls the user
 * sees. Each signal on the updates subject fetches, filters and sorts the polls, then swaps them
 * into the TimeLineAdapter on the main thread. The signal can be the seeded value, a swipe refresh
 * or an adapter request. While the fragment is resumed, scroll events drive a visibility tracker
 * whose quick polls go to KeenHelper.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.timeline.SocialAdapterContainer;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.ArrayList;
import java.util.Collections;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class SessionPollsFragment extends BaseAppFragment
        implements SocialAdapterContainer
        , AppStageInjectable {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    /**
     * Session whose polls are loaded and reported; assigned from the fragment arguments by
     * SessionPollsFragmentBuilder.injectArguments.
     */
    String sessionId;

    private LinearLayoutManager mLayoutManager;

    KeenHelper keenHelper;
    RpcApi rpcApi;

    private TimeLineAdapter mSessionPollsAdapter;
    @BindDimen(R.dimen.timeline_margin) int mItemsMargin;

    HubSettingsReactiveDataset hubSettingsDataset;

    /**
     * Load trigger, seeded with a null value so the pipeline subscribed in onViewCreated fetches
     * at once; each later onNext starts a fresh fetch.
     */
    private BehaviorSubject<Void> updates = BehaviorSubject.create((Void) null);
    private PublishSubject<Void> scrolls = PublishSubject.create();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_session_polls;
    }

    public static SessionPollsFragment newInstance(String sessionId) {
        return SessionPollsFragmentBuilder.newSessionPollsFragment(sessionId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here rather than with the view, so its items outlive view recreation and can be
        // shown again without a spinner.
        mSessionPollsAdapter = new TimeLineAdapter(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLayoutManager);

        mSwipeLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_light_blue,
                R.color.appearance_light_blue,
                R.color.appearance_light_blue
        );

        // Shows content at once if the adapter already holds items; otherwise the spinner stays
        // until the first load answers.
        mProgressLayout.switchState(
                mSessionPollsAdapter.getItemCount() > 0 ?
                        ProgressLayout.State.CONTENT : ProgressLayout.State.PROGRESS);

        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds the timeline margin below every item, on top of the default offset.
                outRect.bottom += mItemsMargin;
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                scrolls.onNext(null);
            }
        });

        mRecyclerView.setAdapter(mSessionPollsAdapter);

        mSwipeLayout.setOnRefreshListener(() -> {
            updates.onNext(null);
            // Also refreshes the hub settings; the result is ignored and the subscription ends
            // with the view.
            addOnDestroyViewSubscription(
                    hubSettingsDataset.update()
                            .subscribe(RxUtils.nop())
            );
        });

        // Lets the adapter ask for a reload by turning its requests into plain signals on the
        // updates subject.
        addOnDestroyViewSubscription(
                mSessionPollsAdapter.getUpdatesRequests()
                .map(voidNotification -> (Void) null)
                .subscribe(updates)
        );

        // Polls are kept only if not hidden, not of the hidden quick-poll type and not drafts,
        // then sorted newest timestamp first. switchMap drops a fetch still in flight when a newer
        // signal arrives. materialize turns a failure into a value, so an error does not end the
        // updates stream and later refreshes still work.
        addOnDestroyViewSubscription(
                updates
                .switchMap((aVoid) -> rpcApi
                        .pollsForSession(sessionId)
                        .flatMapObservable(response -> Observable.from(response.items)
                                .filter(item -> (item.entry.hidden == null ||
                                        !item.entry.hidden.status()) &&
                                        item.getTimeLineType() != TimeLineItem.EntryType.QUICK_POLL_HIDDEN &&
                                        !"draft".equals(item.entry.status))
                                .toList()
                                .doOnNext(timeLineItems -> Collections.sort(timeLineItems, Collections.reverseOrder(
                                        Utils.compareBy(QuickPollTimeLineItem::getTimeStamp)
                                )))
                        )
                        .materialize())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(pollsListResponseNotification -> {
                    // Runs for every notification kind, including the completion that materialize
                    // emits after a success, so both indicators are cleared in each case.
                    mSwipeLayout.setRefreshing(false);
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    if (pollsListResponseNotification.isOnNext()) {
                        mSessionPollsAdapter.swap(
                                new ArrayList<>(pollsListResponseNotification.getValue()
                                ));
                    } else if (pollsListResponseNotification.isOnError()) {
                        // On failure the adapter keeps its previous items; the error goes to
                        // Utils.userError along with the session id.
                        Utils.userError(getActivity(), pollsListResponseNotification.getThrowable(),
                                getString(R.string.unable_to_update_polls),
                                "session polls load failed for %s",
                                sessionId);
                    }
                })
        );
    }

    @Override
    public void onResume() {
        super.onResume();

        // Cleared on pause, so polls are reported only while resumed; startWith makes items
        // already on screen count without any scroll.
        addOnPauseSubscription(RxUtils
                .visibleScrollableItems(
                        scrolls.startWith((Void) null),
                        () -> {
                            int first = Math.max(0, mLayoutManager.findFirstVisibleItemPosition());
                            // Despite its name, last is a count, and -1 positions are clamped to 0
                            // first. Example: visible positions 2 to 5 give 5 - 2 + 1 = 4, so
                            // range(2, 4) yields 2, 3, 4, 5. An empty adapter gives 0 and an empty
                            // range.
                            int last = Math.max(0, mLayoutManager.findLastVisibleItemPosition()) - first +
                                    (mSessionPollsAdapter.getItemCount() > 0 ? 1 : 0);
                            return Observable.range(first, last)
                                    .map(mSessionPollsAdapter::getItem)
                                    .ofType(QuickPollTimeLineItem.class);
                        }
                )
                .subscribe(
                        item -> keenHelper.reportViewQuickPoll(item.entry, "session", sessionId)
                        ,
                        t -> timber.log.Timber.e(t, "What the heck, error while poll reporting")
                )
        );
    }

    @Override
    public void disableSwipeToRefresh(boolean isDisabled) {
        // do nothing
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.session_polls);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // rpcApi, keenHelper and hubSettingsDataset are not assigned anywhere else in this class.
        appStageComponent.inject(this);
    }

}
