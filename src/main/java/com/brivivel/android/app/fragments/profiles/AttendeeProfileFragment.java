/*
 * Shows one attendee's profile: a header view filled by the info and social controllers, then that
 * attendee's activity timeline, loaded in pages, in a RecyclerView. The toolbar menu and the
 * floating action menu change depending on whether the viewed attendee is the signed-in one.
 * onCreate builds the streams that outlive the view: the `updates` subject triggers every refresh,
 * `isMeSubject` is derived from `myAttendeeDataset`, and `mAttendeeObservable` switches between
 * the own-attendee dataset and a network fetch. onViewCreated subscribes views to those streams
 * for the view's lifetime; pull-to-refresh feeds `updates`, and reaching the list's end asks
 * `mStreamer` for the next page. onCreate reads injected fields, so injection has to run before
 * it.
 */
package com.brivivel.android.app.fragments.profiles;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.HeaderViewAdapter;
import com.brivivel.android.app.adapters.timeline.SocialAdapterContainer;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.ContactScanFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.AttendeeActivityItem;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeActivityItemsResponse;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.MultipleListenerScrollable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.behavior.AnimatableAppBarBehavior;
import com.brivivel.android.app.widget.behavior.animators.AttendeeProfileTitleAnimatorImpl;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.yheriatovych.reductor.Cursor;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Emitter;
import rx.Observable;
import rx.internal.util.UtilityFunctions;

public class AttendeeProfileFragment extends BaseAppFragment
        implements SocialAdapterContainer, AttendeeProfileHost, ParametrizedFragment<AttendeeParams>, AppStageInjectable {

    /**
     * Package-private so the generated members injector in this package can assign them directly;
     * all of them are read from onCreate onward.
     */
    RpcApi rpcApi;
    HoustonProvider houstonProvider;
    MyAttendeeDataset myAttendeeDataset;
    BadgeTagsReactiveDataset badgeTagsDataset;
    HubSettingsReactiveDataset hubSettingsDataset;
    KeenHelper keenHelper;
    GuideActionFabController guideActionFabController;
    AttendeeInfoController attendeeInfoController;
    AttendeeSocialController attendeeSocialController;
    Cursor<AppearanceSettings.Colors> colorsCursor;

    /**
     * Built once in onCreate and shared through replay(1).refCount(), so the several subscriptions
     * made in onViewCreated reuse one upstream and a late subscriber gets the latest attendee at
     * once.
     */
    private Observable<Attendee> mAttendeeObservable;
    /**
     * Set to true once the signed-in attendee's id equals the viewed id; the shown code has no
     * path that sets it back. It decides the settings and message menu items and whether the FAB
     * menu is shown.
     */
    private boolean mIsOurAttendee = false;
    /**
     * True only when the viewed attendee is the signed-in one and the hub settings have
     * leadsEnabled; it controls the QR menu item.
     */
    private boolean mShowContactScan = false;

    @BindView(R.id.recycler_view) ObservableRecyclerView mRecyclerView;
    @BindView(R.id.swipe_layout) SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.menu_fab) FloatingActionMenu mMenuFab;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.appbar) AppBarLayout appBar;
    @BindView(R.id.toolbar_title) CustomToolbarTitle title;

    private LinearLayoutManager mLayoutManager;
    private TimeLineAdapter mTimeLineAdapter;
    private ItemStreamer<AttendeeActivityItem, AttendeeActivityItemsResponse> mStreamer;

    /**
     * Added to the bottom offset of every row, the header included, by the item decoration in
     * onViewCreated.
     */
    @BindDimen(R.dimen.timeline_margin) int mItemsMargin;

    private AttendeeProfileTitleAnimatorImpl titleAnimator;

    /**
     * Seeded with one null so each new subscriber gets an immediate trigger, which starts the
     * first load; every pull-to-refresh pushes another null.
     */
    private rx.subjects.BehaviorSubject<Void> updates = rx.subjects.BehaviorSubject.create((Void) null);
    /**
     * Has no seed, so streams switched on it, such as mAttendeeObservable, emit nothing until
     * myAttendeeDataset has delivered its first update.
     */
    private rx.subjects.BehaviorSubject<Boolean> isMeSubject = rx.subjects.BehaviorSubject.create();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_attendee_activity;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same id is used for analytics, for paging the activity feed and for the "is this me"
        // check below.
        final String attendeeId = getContentParams(this).attendeeId();
        keenHelper.reportViewActivityScreenOf(attendeeId);
        // The streamer pages the activity feed by handing a cursor to rpcApi.activityFetch for
        // this attendee.
        mStreamer =
                ItemStreamer.createStreamer(
                        cursor -> rpcApi.activityFetch(cursor, attendeeId));
        // Each `updates` emission refreshes badge tags, hub settings and the houston provider in
        // parallel. switchMap drops a refresh still in flight when a new one starts. onErrorReturn
        // sits on the inner zip, so a failed round ends only that round and later refreshes still
        // run.
        addOnDestroySubscription(
                updates
                        .asObservable()
                        .switchMap(ignored ->
                                Observable.zip(
                                        badgeTagsDataset.update(),
                                        hubSettingsDataset.update(),
                                        houstonProvider.refresh().last(),
                                        (list, settings, refreshed) -> null)
                                        .onErrorReturn(error -> null))
                        .subscribe(RxUtils.nop()));
        // A null attendee or a different id counts as "not me"; only a match flips mIsOurAttendee
        // and tells the adapter whose items are the user's own.
        addOnDestroySubscription(myAttendeeDataset.getUpdates().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(attendee -> {
            if (attendee != null && attendee.id.equals(attendeeId)) {
                mIsOurAttendee = true;
                isMeSubject.onNext(true);
                mTimeLineAdapter.setMyAttendeeId(attendee.id);
            } else {
                isMeSubject.onNext(false);
            }
        }));
        // distinctUntilChanged keeps the hub-settings subscription from restarting on repeated
        // equal values. When the user views their own profile, the flag follows leadsEnabled;
        // otherwise it is fixed at false. The toolbar check covers emissions that arrive while no
        // view is bound.
        addOnDestroySubscription(
                isMeSubject.distinctUntilChanged()
                        .switchMap(isMe -> {
                            timber.log.Timber.d("Is it Me You looking for %s", isMe);
                            if (isMe) {
                                return hubSettingsDataset.getUpdates()
                                        .map(settings -> settings.leadsEnabled);
                            } else {
                                return Observable.just(false);
                            }
                        })
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(isMe -> {
                            mShowContactScan = isMe ;
                            if (mToolbar != null) {
                                invalidateToolbarMenu();
                            }
                        }));
        // For the user's own profile, the attendee comes live from myAttendeeDataset. For anyone
        // else, each `updates` emission refetches from rpcApi, and switchMap cancels an older
        // fetch. A failed fetch is logged and turned into an empty stream, so the last good
        // attendee stays replayed and the chain keeps running.
        mAttendeeObservable =
                isMeSubject.distinctUntilChanged()
                .switchMap(isMe -> {
                    timber.log.Timber.d("isMe == %b", isMe);
                    if (isMe) {
                        return myAttendeeDataset.getUpdates();
                    } else {
                        return updates
                                .switchMap(ignored -> rpcApi.attendeeFetch(attendeeId).toObservable()
                                        .onErrorResumeNext(error -> {
                                            timber.log.Timber.e(error, "attendee fetch error");
                                            return Observable.empty();
                                        }));
                    }
                })
                            .replay(1)
                            .refCount();
        // Created per fragment, not per view, so a recreated view wraps the same adapter; the
        // own-attendee subscription above also writes into it.
        mTimeLineAdapter = new TimeLineAdapter(this);
    }

    @Override
    public void injectMembers(AppStageComponent baseComponent) {
        baseComponent.inject(this);
    }

    @Override
    public Observable<Attendee> getAttendeeObservable() {
        // Consumers see any upstream error as plain completion instead.
        return mAttendeeObservable.onErrorResumeNext(Observable.empty());
    }

    @Override
    public Observable<Boolean> isMe() {
        // A BehaviorSubject, so a new subscriber receives the current value straight away once one
        // exists.
        return isMeSubject;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The animator is attached to the app bar's behaviour and starts collapsed.
        titleAnimator = new AttendeeProfileTitleAnimatorImpl(view, getTitle(getContext()));
        AnimatableAppBarBehavior.updateTitleAnimator(appBar, titleAnimator);

        // Must follow the titleAnimator assignment, because invalidateToolbarMenu reads
        // titleAnimator.isCollapsed().
        createOptionsMenu();
        titleAnimator.setCollapsed(true);
        // Re-applies the theme colours to the toolbar, its icons and its title each time the
        // colours cursor emits.
        addOnDestroyViewSubscription(com.yheriatovych.reductor.rx.RxStore.asObservable(colorsCursor)
                .subscribe(colors -> {
                    Utils.setupDefaultToolbar(getBaseActivity(), mToolbar, colors.foreground());
                    mToolbar.setBackgroundColor(colors.background());
                    MenuTint.colorIcons(mToolbar, colors.foreground());
                    title.setTextColor(colors.text());
                }));

        // The progress state stays until both the timeline and the attendee have emitted, as
        // arranged by the combineLatest further down.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        mProgressLayout.setSaveEnabled(false);

        // Inflated against the RecyclerView for layout params but not attached to it;
        // HeaderViewAdapter places it above the timeline rows.
        final View header = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_attendee_info,
                mRecyclerView,
                false);
        final View socialLayout = header.findViewById(R.id.attendee_social_layout);

        // Both controllers return subscriptions, so their bindings end with the view.
        addOnDestroyViewSubscription(attendeeInfoController.bindView(header, getBaseActivity(), this));
        addOnDestroyViewSubscription(attendeeSocialController.bindView(socialLayout, this, socialNetworkManager, getBaseActivity()));

        final HeaderViewAdapter adapter = new HeaderViewAdapter(Collections.singletonList(header), mTimeLineAdapter);
        final com.github.ksoichiro.android.observablescrollview.Scrollable scrollable = new MultipleListenerScrollable(mRecyclerView);

        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.bottom += mItemsMargin;
            }
        });
        mRecyclerView.setAdapter(adapter);

        // Emits the id of the last loaded activity item when the list is scrolled down to its end
        final Observable<String> scrollEvents = Observable
                .create((Emitter<String> emitter) ->
                        mRecyclerView.addOnScrollListener(
                                new RecyclerView.OnScrollListener() {

                                    // Remembers only the direction of the latest scroll delta; a
                                    // page is requested only when the final movement was downward.
                                    private boolean scrollingDown = false;

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        scrollingDown = dy > 0;
                                    }

                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        loadNextPageIfIdle(newState);
                                    }

                                    // Positions from the layout manager include the header row,
                                    // while getItemCount() counts timeline items only. With 30
                                    // timeline items the combined positions run 0 to 30, and the
                                    // check passes once position 29 or later is visible.
                                    private void loadNextPageIfIdle(int newState) {
                                        if (newState != RecyclerView.SCROLL_STATE_IDLE ||
                                                mLayoutManager.findLastVisibleItemPosition() < mTimeLineAdapter.getItemCount() - 1 ||
                                                !scrollingDown) {
                                            return;
                                        }

                                        String lastLoadedId = null;
                                        // Walks back to the newest AttendeeActivityItem, skipping
                                        // other TimeLineItem kinds; if there is none, null is
                                        // emitted, which is then treated like a refresh request.
                                        for (int i = mTimeLineAdapter.getItemCount() - 1; i >= 0; i--) {
                                            final TimeLineItem item = mTimeLineAdapter.getItem(i);
                                            if (item instanceof AttendeeActivityItem) {
                                                lastLoadedId = item.getId();
                                                break;
                                            }
                                        }
                                        emitter.onNext(lastLoadedId);
                                    }
                                }),
                        Emitter.BackpressureMode.LATEST);

        // Adapter update requests become null ids; scroll requests pass at most once per 5
        // seconds, and throttleFirst drops the rest of that window. Each request shows the spinner
        // and asks for 30 items after the given id.
        addOnDestroyViewSubscription(Observable
                .merge(
                        mTimeLineAdapter.getUpdatesRequests().map(ignore -> (String) null),
                        scrollEvents.throttleFirst(5, TimeUnit.SECONDS))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((lastLoadedItemId) -> {
                    mSwipeLayout.setRefreshing(true);
                    mStreamer.updateFromTo(lastLoadedItemId, null, 30);
                }));

        // combineLatest waits until both the page stream and the own-attendee dataset have
        // emitted; hidden items are then filtered against the user's id, or against null when no
        // attendee is signed in. Shared via replay(1).refCount() between the adapter and the
        // progress check.
        final Observable<List<TimeLineItem>> timeline =
                Observable
                        .combineLatest(
                                mStreamer.getStream(30),
                                myAttendeeDataset.getUpdates(),
                                Pair::create)
                        .map(listAttendeePair -> TimeLineAgregator.filterHidden(listAttendeePair.first,
                                listAttendeePair.second != null ?
                                        listAttendeePair.second.id : null,
                                Collections.emptyMap())
                        )
                        .replay(1)
                        .refCount();

        // Errors are only logged here; the spinner is cleared only by a successful swap.
        addOnDestroyViewSubscription(
                timeline
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        items -> {
                            mTimeLineAdapter.swap(items);
                            mSwipeLayout.setRefreshing(false);
                        }, error -> {
                            timber.log.Timber.e(error, "attendee activity error");
                        }));

        // withLatestFrom ignores attendee emissions until the hub settings have emitted at least
        // once. For another attendee, the FAB menu is shown, hidden on scroll, and its bookmark,
        // notes and vCard buttons are bound. For the user's own profile, it is hidden.
        final AttendeeVCardController vCardController = new AttendeeVCardController();
        addOnDestroyViewSubscription(mAttendeeObservable
                .withLatestFrom(hubSettingsDataset.getUpdates(), Pair::create)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(attendeeHubSettings -> {
                            if (!mIsOurAttendee) {
                                /*
                                 * First param disables or enables FAB animations
                                 * */
                                mMenuFab.showMenu(false);
                                /*
                                 * In this method, we connect the FAB menu with the scroll listener,
                                 * Meaning that when the recyclerview scrolls, the FAB menu hides or shows
                                 * */
                                Utils.hideFABOnScroll(mMenuFab, scrollable);
                                addOnDestroyViewSubscription(
                                        guideActionFabController
                                                .bindBookmarkAndNotesButton(
                                                        attendeeHubSettings.first,
                                                        mMenuFab,
                                                        getBaseActivity())
                                );
                                vCardController.bindVCardButton((FloatingActionButton) ButterKnife.findById(mMenuFab, R.id.menu_vcard), attendeeHubSettings.first.badge, attendeeHubSettings.second, getBaseActivity());
                            } else {
                                mMenuFab.hideMenu(false);
                            }

                            titleAnimator.setUserInfo(attendeeHubSettings.first.badge, attendeeHubSettings.second, mIsOurAttendee);
                        },
                        error -> {
                            mMenuFab.hideMenu(false);
                            timber.log.Timber.e(error, "failed to setup fab on attendee screen");
                        }));

        // materialize turns values, errors and completion alike into onNext, so the spinner stops
        // after any outcome of the attendee stream; the change is posted to the view's queue.
        addOnDestroyViewSubscription(mAttendeeObservable
                .materialize().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(done -> {
                    mSwipeLayout.post(() -> mSwipeLayout.setRefreshing(false));
                }));

        // startWith(false) lets combineLatest emit before both sources have values, and the
        // identity filter drops any false result. For example, attendee first gives (false, true),
        // which is dropped; the timeline next gives (true, true), and the content is shown.
        addOnDestroyViewSubscription(Observable.combineLatest(
                timeline.map((list) -> true).startWith(false),
                mAttendeeObservable.map((attendeeActivityItems) -> true).startWith(false),
                (itemsEmitted, attendeeFetched) -> itemsEmitted && attendeeFetched)
                .filter(UtilityFunctions.identity())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(emitted -> {
                            mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                        },
                        error -> {
                            mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.can_not_load_attendee_details));
                            timber.log.Timber.e(error, "attendee profile error");
                        }));

        // Only for the user's own profile: each refresh trigger runs myAttendeeDataset.update().
        // materialize().take(1) ends each round at its first event of any kind, so the spinner
        // always stops. Because `updates` replays its latest value, one update starts right away.
        addOnDestroyViewSubscription(
                isMeSubject
                .filter(UtilityFunctions.identity())
                .distinctUntilChanged()
                .switchMap(isMe -> updates)
                .switchMap(whatever ->  myAttendeeDataset.update().materialize().take(1))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(item -> {
                    mSwipeLayout.setRefreshing(false);
                }));

        // A single push into `updates` drives the hub-data refresh, the attendee refetch and the
        // own-dataset update above.
        mSwipeLayout.setOnRefreshListener(() -> updates.onNext(null));
    }

    @Override
    public void onDestroyView() {
        // The scrollEvents listener is added without a cancellation hook, so it is removed here
        // along with any others.
        mRecyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.profile);
    }

    @Override
    public void disableSwipeToRefresh(boolean disable) {
        // The controllers can turn off the pull-to-refresh gesture, for example while a child view
        // scrolls on its own.
        mSwipeLayout.setEnabled(!disable);
    }

    /**
     * Settings opens only when a network is available and otherwise shows an alert. QR opens
     * contact scanning, and the message item defers to the info controller. Unknown ids return
     * false so the click is not consumed.
     */
    private void createOptionsMenu() {
        mToolbar.inflateMenu(R.menu.menu_qrcode_settings);
        mToolbar.setOnMenuItemClickListener(item -> {
            boolean res = true;
            switch (item.getItemId()) {
                case R.id.menu_settings:
                    if (!Utils.isNetworkAvailable(getActivity())) {
                        Utils.showAlert(getActivity(), getString(R.string.alert),
                                getString(R.string.no_internet_connection));
                        break;
                    }
                    getBaseActivity().switchContent(AppSettingsFragment.newInstance());
                    break;
                case R.id.menu_qr:
                    getBaseActivity().switchContent(ContactScanFragment.newInstance());
                    break;
                case R.id.menu_private_message:
                    attendeeInfoController.clickMessage();
                    break;
                default:
                    res = false;
                    break;
            }
            return res;
        });
        invalidateToolbarMenu();
    }

    /**
     * Called once when the menu is created and again whenever mShowContactScan changes. Settings
     * is shown only on the user's own profile, QR only when contact scan is allowed, and message
     * only for other attendees while the title is expanded.
     */
    private void invalidateToolbarMenu() {
        mToolbar.getMenu().findItem(R.id.menu_settings).setVisible(mIsOurAttendee);
        mToolbar.getMenu().findItem(R.id.menu_qr).setVisible(mShowContactScan);
        mToolbar.getMenu().findItem(R.id.menu_private_message).setVisible(!mIsOurAttendee && !titleAnimator.isCollapsed());
    }
}
