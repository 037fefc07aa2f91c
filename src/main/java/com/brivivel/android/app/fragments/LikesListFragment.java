/*
 * Shows the attendees who liked a timeline post or photo thread, refreshes on swipe, and puts the
 * like count in the title. onCreate builds a shared, replayed stream that fetches the thread each
 * time the updates subject fires. It combines that stream with the current user's attendee to drop
 * banned attendees and to sort the user first. onViewCreated subscribes the adapter to that sorted
 * list, so onCreate must have set mLikedAttendeeObservable before the view is created.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.internal.util.UtilityFunctions;

public class LikesListFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Passed to the fetch call. isPhoto selects fetchTimelinePhotoThread over
     * fetchTimelinePostThread.
     */
    String threadId;

    /**
     * Read by getTitle. It is overwritten with the size of each fetched like list, so the title
     * follows the latest fetch.
     */
    int count;

    boolean isPhoto;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    MyAttendeeDataset myAttendeeDataset;
    HubSettingsReactiveDataset mHubSettingsReactiveDataset;
    FollowBookmarkController mBookmarkController;
    RpcApi rpcApi;
    FlowUtils mFlowUtils;

    private AttendeeAdapter mAttendeeAdapter;

    private Observable<List<Attendee>> mLikedAttendeeObservable;

    /**
     * Each onNext starts a new fetch of the thread; the swipe-refresh listener feeds it.
     */
    private PublishSubject<Void> updates = PublishSubject.create();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_likes_list;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        mAttendeeAdapter = new AttendeeAdapter(getBaseActivity(), mBookmarkController, false);
        mAttendeeAdapter.setOnItemClickListener(attendee -> {
            contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(attendee));
        });

        getBaseActivity().setupTitle(this);

        // startWith emits one null, so the first fetch runs without a refresh. switchMap drops a
        // fetch still in flight when a newer refresh arrives. Hidden likes are filtered out and
        // each remaining like becomes its owner. replay(1).refCount() shares one fetch among all
        // subscribers and hands the latest list to late ones.
        Observable<List<Attendee>> likedIdsObservable = updates
                .startWith(Observable.just((Void)null))
                .switchMap((update) -> (isPhoto ? rpcApi.fetchTimelinePhotoThread(threadId) : rpcApi.fetchTimelinePostThread(threadId))
                        .flatMapObservable((detailsDto) -> {
                            return Observable.from(detailsDto.likes)
                                    .filter((like) -> !like.hidden.status())
                                    .map((like) -> like.owner)
                                    .toList();
                        })
                ).replay(1).refCount();

        Observable<Attendee> updatesObs =  myAttendeeDataset.getUpdates();

        // combineLatest emits nothing until myAttendeeDataset has emitted at least once. Each pair
        // yields an Observable of the sorted list, and flatMap with identity flattens it. Example
        // with me.id equal to B's id: A(badge "Zed"), B, C(badge "Amy") sort to B, C, A. With no
        // current user, the order is by badge name alone.
        mLikedAttendeeObservable = Observable.combineLatest(updatesObs, likedIdsObservable, (me, likedAttendees) ->
                        Observable.from(likedAttendees)
                                // skip bans
                                .filter((attendee) -> !attendee.isBanned)
                                .toSortedList((attendee1, attendee2) ->
                                        (me != null && attendee1.id.equals(me.id)) ? -1
                                                : (me != null && attendee2.id.equals(me.id)) ? 1 : (attendee1.badge.attrs.name.compareTo(attendee2.badge.attrs.name))
                                )

        ).flatMap(UtilityFunctions.identity());

        // Recomputed whenever the list or the current user changes, and false while there is no
        // current user. Each emission invalidates the options menu and rebuilds the title.
        Observable<Boolean> isLikedObservable = Observable.combineLatest(likedIdsObservable, updatesObs, (likedIds, me) -> {
            if (me == null) {
                return false;
            }
            return likedIds.contains(me.id);
        });

        addOnDestroySubscription(likedIdsObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(likedBys -> {
                    // The title is rebuilt right after count changes because getTitle reads count.
                    count = likedBys.size();
                    getBaseActivity().setupTitle(this);
                }, e -> {
                    timber.log.Timber.e(e, "error settings likes count");
                }));

        addOnDestroySubscription(isLikedObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(isLiked -> {
                    getBaseActivity().supportInvalidateOptionsMenu();
                    getBaseActivity().setupTitle(this);
                }, e -> {
                    timber.log.Timber.e(e, "error checking isLiked");
                }));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAttendeeAdapter);
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(), R.drawable.divider_guide_section_header, 1, R.drawable.divider_guide_list));

        // The refresh spinner is stopped on each delivered list and again in the error handler, so
        // a refresh indicator ends whether loading succeeds or fails.
        Observable<List<Attendee>> likedAttendees = mLikedAttendeeObservable
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext((list) -> mSwipeRefreshLayout.setRefreshing(false));

        addOnDestroyViewSubscription(likedAttendees.subscribe(mAttendeeAdapter::setItems, e -> {
                    mSwipeRefreshLayout.setRefreshing(false);
                    timber.log.Timber.e(e, "error loading likes");
                })
        );

        // A pull pushes into updates, which refetches through the shared stream, and also starts a
        // hub settings update whose result is ignored.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            updates.onNext(null);
            addOnDestroyViewSubscription(mHubSettingsReactiveDataset.update().subscribe(RxUtils.nop()));
        });

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);
    }

    @Override
    public String getTitle(Context context) {
        // count selects the plural form and also fills the placeholder; in English, count 1 takes
        // the singular form.
        return context.getResources().getQuantityString(R.plurals.likes, count, count);
    }
}
