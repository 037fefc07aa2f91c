/*
 * Shows the event timeline as a RecyclerView list, with one header row above the items, and keeps
 * it up to date. TimeLineAgregator supplies the data: the agregate() stream subscribed in onResume
 * swaps items into TimeLineAdapter. When the user has scrolled away from the top, the code either
 * keeps the reading position or shows a new-items button. loadNewer runs every 60 seconds and on
 * pull-to-refresh, loadOlder runs at the end of the list, and updateViewport asks the aggregator
 * to refresh the visible id range. ToolbarScrollListener slides the toolbar, the new-items button
 * and the failed-posts banner together with scrolling. Subscriptions are bound to the destroy,
 * destroy-view or pause lifetime of the fragment.
 */
package com.brivivel.android.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.PhotoActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.HeaderViewAdapter;
import com.brivivel.android.app.adapters.timeline.BaseSocialContentAdapter;
import com.brivivel.android.app.adapters.timeline.SocialAdapterContainer;
import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.config.EventConfigDetails;
import com.brivivel.android.app.model.features.fake.TimeLineFeature;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.timeline.FailedAction;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.AvatarUtils;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.header.AbstractHeaderContent;
import com.brivivel.android.app.widget.header.EventCardHeaderContentImpl;
import com.brivivel.android.app.widget.header.EventContainerHeaderContentImpl;
import com.brivivel.android.app.widget.header.EventHeaderContentImpl;
import com.brivivel.android.app.widget.header.HeaderView;
import com.yheriatovych.reductor.Cursor;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class TimeLineFragment extends
        BaseAppFragment
        implements
        SocialAdapterContainer,
        AppStageInjectable {

    /**
     * The HeaderViewAdapter built in onViewCreated puts exactly one header view
     * (toolbarPlaceholder) before the timeline items, so layout-manager positions are one higher
     * than adapter item indexes: layout position 3 is timeline item 2.
     */
    private static final int HEADERS_COUNT = 1;

    /**
     * Source of the timeline stream (agregate), paging (loadNewer, loadOlder), visible-range
     * refresh (updateItems) and the filterHidden helper, all used below.
     */
    TimeLineAgregator aggregator;

    HoustonProvider houstonProvider;

    AppConfigsProvider appConfigsProvider;

    HubSettingsReactiveDataset hubSettingsDataset;

    MyAttendeeDataset myAttendeeDataset;

    ProfileReactiveDataset profileDataset;

    KeenHelper keenHelper;

    FlowUtils flowUtils;

    /**
     * Its getFakeUpdates stream delivers the list of FailedAction shown in mFailedPostsLayout.
     */
    LocalTimelineManager localTimelineManager;

    @ForApplication
    SharedPreferences sharedPreferences;

    MyAttendeeDataset attendeeDataset;

    /**
     * Combined with the application config in onViewCreated to choose and colour the event header
     * content.
     */
    Cursor<AppearanceSettings.State> appearanceSettingsObservable;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindDimen(R.dimen.timeline_margin)
    int mItemsMargin;

    @BindColor(R.color.dark_blue_sky)
    int mSecondaryColor;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.new_items_button)
    TextView mNewItemsButton;

    @BindView(R.id.failed_posts_layout)
    LinearLayout mFailedPostsLayout;

    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    String cachedKey;

    /**
     * Preferences key under which the hub's timeline label is cached; newInstance and getTitle
     * read it, and the hub-settings subscription in onCreate writes it.
     */
    private static final String TITLE = "timeline_title";

    private LinearLayoutManager mLayoutManager;

    private TimeLineAdapter mTimeLineAdapter;

    @BindDimen(R.dimen.timeline_header_avatar_size)
    int avatarSize;

    @BindDrawable(R.drawable.bg_new_items_button)
    Drawable newItemsBg;

    @BindDrawable(R.drawable.ic_arrow_upward)
    Drawable newItemsIcon;

    @BindView(R.id.post_message_layout)
    View postMessageLayout;

    @BindView(R.id.photo)
    ImageView photo;

    @BindDimen(R.dimen.normal_margin)
    int normalMargin;

    @BindDimen(R.dimen.margin_small)
    int smallMargin;

    /**
     * Request code for PhotoActivity; onActivityResult only acts on results carrying it.
     */
    private static final int REQUEST_IMAGE = 1240;

    /**
     * Stays null when the activity has no toolbar, which is why scrollToTop checks it before use.
     */
    private ToolbarScrollListener mStateUpdateListener;

    /**
     * True while the first completely visible layout position is 0 (the header row); onScrolled
     * recomputes it. It decides whether incoming items replace the list and jump to the top, or
     * whether the scroll position is preserved.
     */
    private boolean followUpdates = true;

    /**
     * Receives one event per onScrolled call; scrollUpdates keeps only the latest pending event
     * under backpressure and drives the poll and ad view reporting in onResume.
     */
    private rx.subjects.PublishSubject<Void> scrollUpdatesSubject = rx.subjects.PublishSubject.create();

    private Observable<Void> scrollUpdates = scrollUpdatesSubject
            .asObservable()
            .onBackpressureLatest();

    /**
     * Last state passed to disableSwipeToRefresh, so the SwipeRefreshLayout is only touched when
     * the requested state changes.
     */
    private boolean swipeDisabled = false;

    /**
     * Uses the cached hub label when present, otherwise TimeLineFeature's name; getTitle falls
     * back to the "title" argument when the preference is empty.
     */
    public static TimeLineFragment newInstance(BaseAppActivity activity) {
        String title = activity.getAppStageComponent().getSharedPreferences().getString(TITLE, null);
        if (TextUtils.isEmpty(title)) {
            title = TimeLineFeature.getFeatureName(null, activity);
        }
        return new TimeLineFragmentBuilder(title).build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_timeline;
    }

    @Override
    public boolean isBelowToolbar() {
        return true;
    }

    @OnClick(R.id.post_message_layout)
    public void sendMessage() {
        // Without a network connection only an alert is shown; otherwise the navigation is passed
        // to flowUtils.loginedAction and its subscription is registered for onDestroy.
        if (!Utils.isNetworkAvailable(getActivity())) {
            Utils.showAlert(getActivity(), getString(R.string.alert), getString(R.string.no_internet_connection));
        } else {
            addOnDestroySubscription(flowUtils.loginedAction(() -> {
                getBaseActivity().switchContent(SendMessageFragment.newInstance(null));
            }, getBaseActivity()));
        }
    }

    @OnClick(R.id.send_photo)
    public void sendPhoto() {
        if (!Utils.isNetworkAvailable(getActivity())) {
            Utils.showAlert(getActivity(), getString(R.string.alert), getString(R.string.no_internet_connection));
        } else {
            addOnDestroySubscription(flowUtils.loginedAction(() -> {
                // The chosen image comes back through onActivityResult under REQUEST_IMAGE.
                startActivityForResult(new Intent(getActivity(), PhotoActivity.class), REQUEST_IMAGE);
            }, getBaseActivity()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        keenHelper.reportViewTimeline();

        // The adapter is created in onCreate rather than onViewCreated, so it and its items
        // outlive a destroyed view, and each new view reattaches to the same adapter.
        mTimeLineAdapter = new TimeLineAdapter(this);
        // ambWith takes whichever source emits first, the stored-updates stream or a fresh update,
        // and ignores the other; on error a null id is passed to the adapter instead of ending the
        // stream with an error.
        addOnDestroySubscription(myAttendeeDataset.getUpdates()
                .ambWith(myAttendeeDataset.update())
                .map(account -> account.id)
                .onErrorReturn((e) -> null)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(mTimeLineAdapter::setMyAttendeeId)
        );

        // Only a non-empty "timeline" label is used; it is written with commit() so it is stored
        // before setupTitle reads it back through getTitle.
        addOnDestroySubscription(hubSettingsDataset
                .getUpdates()
                .map(hubSettings -> hubSettings.featuresLabels.get("timeline"))
                .filter(featureName -> !TextUtils.isEmpty(featureName))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(featureName -> {
                    timber.log.Timber.d("Title %s", featureName);
                    getBaseActivity().getAppStageComponent().getSharedPreferences()
                            .edit()
                            .putString(TITLE, featureName)
                            .commit();
                    getBaseActivity().setupTitle(this);
                }));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mLayoutManager = new LinearLayoutManager(getActivity());
        // Lets the layout manager return its children to the recycled-view pool when the
        // RecyclerView is detached from the window.
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds mItemsMargin below every row, the header row included.
                outRect.bottom += mItemsMargin;
            }
        });

        // Each change in failed local actions rebuilds the banner list, redraws every row and asks
        // the aggregator to refresh the visible range.
        addOnDestroyViewSubscription(
                localTimelineManager.getFakeUpdates().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe((actions) -> {
                    updateFailedPosts(actions);
                    mTimeLineAdapter.notifyDataSetChanged();
                    updateViewport();
                })
        );
        // Progress stays visible until the first batch from agregate() in onResume switches to
        // CONTENT.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);

        Toolbar toolbar = getBaseActivity().getToolbar();
        // This layout becomes the single header row; it holds the toolbar padding view (only when
        // a toolbar exists) followed by the HeaderView.
        LinearLayout toolbarPlaceholder = new LinearLayout(getActivity());

        if (toolbar != null) {
            // Pushes the failed-posts banner below the toolbar, and the toolbar starts fully
            // shown.
            mFailedPostsLayout.setPadding(0, toolbar.getHeight(), 0, 0);
            toolbar.setTranslationY(0);

            int toolbarHeight = Utils.getActionBarSize(getActivity());
            float density = getResources().getDisplayMetrics().density;
            // 64 dp in pixels, e.g. 128 px at density 2; the refresh spinner travels from the
            // toolbar's bottom edge to 64 dp below it.
            int toolbarHeightDp = (int) (64 * density);
            mSwipeRefreshLayout.setProgressViewOffset(true, toolbarHeight, toolbarHeight + toolbarHeightDp);

            toolbarPlaceholder.setOrientation(LinearLayout.VERTICAL);
            toolbarPlaceholder.addView(Utils.createToolbarPaddingView(getActivity()));

            mStateUpdateListener = new ToolbarScrollListener(toolbar, toolbarHeight);
            mRecyclerView.addOnScrollListener(mStateUpdateListener);
            // When the view is destroyed the toolbar is moved back to its resting place and the
            // listener removed, so the activity's shared toolbar is not left shifted.
            addOnDestroyViewSubscription(rx.subscriptions.Subscriptions.create(() -> {
                toolbar.setTranslationY(0);
                mRecyclerView.removeOnScrollListener(mStateUpdateListener);
            }));
        }

        HeaderView headerView = new HeaderView(getActivity());
        toolbarPlaceholder.addView(headerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Single header plus timeline adapter; this is the offset that HEADERS_COUNT accounts for.
        mRecyclerView.setAdapter(new HeaderViewAdapter<>(Collections.singletonList(toolbarPlaceholder), mTimeLineAdapter));

        // Rebuilds the header whenever either the app config or the appearance settings emit. The
        // default is EventHeaderContentImpl. A multi-event EventConfigDetails gets a card header
        // when it has no appearance and a container header otherwise. Any exception is logged and
        // the header keeps its previous content.
        addOnDestroyViewSubscription(Observable.combineLatest(
                houstonProvider.getApplicationConfig(),
                com.yheriatovych.reductor.rx.RxStore.asObservable(appearanceSettingsObservable),
                Pair::create
        ).subscribe(appSettings -> {
            AppearanceSettings.State appearanceSettings = appSettings.second;
            ConfigDetails configDetails = appSettings.first.data;
            try {
                AbstractHeaderContent headerContent = new EventHeaderContentImpl(getContext(), appearanceSettings.appearance(), appearanceSettings.colors());
                if (!configDetails.isSingle()) {
                    if (configDetails instanceof EventConfigDetails) {
                        EventConfigDetails details = (EventConfigDetails) configDetails;
                        headerContent = (details.appearance == null)
                                ? new EventCardHeaderContentImpl(getContext(), details.card, appearanceSettings.colors())
                                : new EventContainerHeaderContentImpl(getContext(), details.appearance);
                    }
                }
                headerView.setContent(headerContent);
            } catch (Exception exc) {
                timber.log.Timber.e("Unable to load header");
            }
        }));

        // Pull-to-refresh fetches newer items (loadNewer stops the spinner), reloads configs and
        // refreshes hub settings, which may also update the title.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            loadNewer();
            appConfigsProvider.reload();
            addOnDestroySubscription(hubSettingsDataset.update().subscribe(RxUtils.nop()));
        });

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);

        // The scroll listener is registered when this Observable is subscribed and emits every
        // scroll-state change. Downstream, only idle states pass, and throttleFirst lets at most
        // one updateViewport through per 5 seconds. The same listener also triggers loading of
        // older items.
        addOnDestroyViewSubscription(Observable.create((Observable.OnSubscribe<Integer>) emitter -> {
                    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        private boolean hasScrolledDown = false;
                        private boolean isLoading;
                        private long lastLoadTimeMs = 0;

                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                            emitter.onNext(state);

                            loadOlderIfAtEnd(state);
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // Position 0 is the header row, so following updates means the header
                            // is fully visible.
                            followUpdates = mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                            scrollUpdatesSubject.onNext(null);
                            // Reflects only the most recent onScrolled delta: a final upward nudge
                            // blocks loading older items.
                            hasScrolledDown = dy > 0;
                        }

                        // Loads older items only when scrolling has stopped, the last visible
                        // layout position is at least item count minus one, the last scroll went
                        // down, no load is running and the cooldown has passed. With 20 items,
                        // layout positions run 0 to 20, so reaching position 19 (item 18)
                        // qualifies.
                        private void loadOlderIfAtEnd(int state) {
                            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                                int lastFullyVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();

                                boolean isEndOfList = lastFullyVisibleItemPosition >= mTimeLineAdapter.getItemCount() - 1;
                                if (isEndOfList && hasScrolledDown && !isLoading && isCooldownElapsed()) {
                                    String last = mTimeLineAdapter.getLastId();
                                    isLoading = true;

                                    // Because of the header, the last layout position equals the
                                    // item count, so the spinner is shown only when the final item
                                    // is completely visible.
                                    boolean endOfList = mLayoutManager.findLastCompletelyVisibleItemPosition() == mTimeLineAdapter.getItemCount();
                                    if (endOfList) {
                                        mSwipeRefreshLayout.setRefreshing(true);
                                    }
                                    // Results are debounced by 2 seconds. isLoading and the
                                    // spinner are reset on completion or error, but lastLoadTimeMs
                                    // is only updated when an item is emitted, so a failure does
                                    // not start the cooldown.
                                    addOnDestroyViewSubscription(
                                            aggregator.loadOlder(last)
                                                    .debounce(2, TimeUnit.SECONDS)
                                                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                                    .doAfterTerminate(() -> {
                                                        isLoading = false;
                                                        mSwipeRefreshLayout.setRefreshing(false);
                                                    })
                                                    .subscribe((handledItems) -> {
                                                        lastLoadTimeMs = System.currentTimeMillis();
                                                    }, (e) -> timber.log.Timber.e(e, "timeline load more failed"))
                                    );
                                }
                            }
                        }

                        private boolean isCooldownElapsed() {
                            // E.g. a load that delivered at 10,000 ms allows the next one only
                            // after 13,000 ms.
                            return lastLoadTimeMs + 3000 < System.currentTimeMillis();
                        }
                    });
                }).filter((scroll) -> scroll == RecyclerView.SCROLL_STATE_IDLE)
                        .throttleFirst(5, TimeUnit.SECONDS)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((scroll) -> updateViewport())
        );

        // The adapter can ask for a visible-range refresh (VIEWPORT) or for fresh items (POLLS,
        // which runs loadNewer).
        addOnDestroyViewSubscription(mTimeLineAdapter.getUpdatesRequests().subscribe((requestUpdate) -> {
            if (requestUpdate == BaseSocialContentAdapter.UpdateRequest.VIEWPORT) {
                updateViewport();
            } else if (requestUpdate == BaseSocialContentAdapter.UpdateRequest.POLLS) {
                loadNewer();
            }
        }));

        // After a restore the visible range is requested right away, in addition to the request
        // made in onResume.
        if (savedInstanceState != null) {
            updateViewport();
        }

        addOnDestroyViewSubscription((
                profileDataset.getUpdates()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((profile) -> {
                            // The avatar is hidden and the bar uses the not-logged-in background
                            // and smaller left padding when there is no profile, when it is
                            // unverified or incomplete, or when its badge has no icon; otherwise
                            // the badge avatar is loaded at avatarSize.
                            if (profile == null || profile.verified == Profile.EmailVerified.UNVERIFIED || !profile.isComplete() || TextUtils.isEmpty(profile.badge.attrs.icon)) {
                                photo.setVisibility(View.GONE);
                                postMessageLayout.setBackgroundResource(R.drawable.post_message_layout_text_background_not_logined);
                                postMessageLayout.setPadding(smallMargin, postMessageLayout.getPaddingTop(), postMessageLayout.getPaddingRight(), postMessageLayout.getPaddingBottom());
                            } else {
                                postMessageLayout.setBackgroundResource(R.drawable.post_message_layout_text_background);
                                postMessageLayout.setPadding(normalMargin, postMessageLayout.getPaddingTop(), postMessageLayout.getPaddingRight(), postMessageLayout.getPaddingBottom());
                                photo.setVisibility(View.VISIBLE);
                                AvatarUtils.loadAvatarForBadge(getActivity(), profile.badge, photo, avatarSize);
                            }
                        }, (e) -> timber.log.Timber.d("Can't show my profile photo", e))
        ));

        // colors.second tints the text and arrow icon, and colors.first tints the background; the
        // drawables are wrapped before tinting, and the background is set while keeping the
        // button's padding.
        addOnDestroyViewSubscription(houstonProvider
                .getApplicationColors()
                .subscribe(colors -> {
                    mNewItemsButton.setTextColor(colors.second);
                    newItemsIcon = android.support.v4.graphics.drawable.DrawableCompat.wrap(newItemsIcon);
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(newItemsIcon, colors.second);
                    mNewItemsButton.setCompoundDrawablesWithIntrinsicBounds(newItemsIcon, null, null, null);
                    newItemsBg = android.support.v4.graphics.drawable.DrawableCompat.wrap(newItemsBg);
                    android.support.v4.graphics.drawable.DrawableCompat.setTint(newItemsBg, colors.first);
                    Utils.setBackgroundSavePadding(mNewItemsButton, newItemsBg);
                }));
    }

    @Override
    public void onDestroyView() {
        // Removes every scroll listener, the toolbar and load-more ones included, before the base
        // class handles its own teardown.
        mRecyclerView.clearOnScrollListeners();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Main data path, active from onResume until onPause; a 200 ms debounce merges bursts of
        // emissions into one swap. When following, items replace the list and the view jumps to
        // the top. Otherwise the scroll position is anchored, or the new-items button is offered.
        addOnPauseSubscription(aggregator.agregate()
                .debounce(200, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe((items) -> {

                    timber.log.Timber.d("new items arrived, size = %d", items.size());
                    mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                    if (followUpdates) {
                        mTimeLineAdapter.swap(items);
                        scrollToTop();
                        mNewItemsButton.setVisibility(View.INVISIBLE);
                    } else {
                        // Layout position p shows item p-1, so the anchor is the item at the top
                        // of the screen. Example: first visible position 5 gives anchor item 4; if
                        // that id now sits at index 7, offset is 3 and the view scrolls to
                        // position 8, which shows item 7 at the same pixel top.
                        int firstCompletelyVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                        boolean hasNewItems = false;
                        int offset = 0;
                        String firstVisibleItemId = null;
                        if (mTimeLineAdapter.getItemCount() > 0) {
                            firstVisibleItemId = mTimeLineAdapter.getItem(0).getId();
                            int anchorItemIndexInOld = Math.max(firstCompletelyVisibleItemPosition - 1, 0);
                            String anchorId = mTimeLineAdapter.getItem(anchorItemIndexInOld).getId();
                            // The anchor search runs over the items left after filterHidden with
                            // the adapter's attendee id and custom store, not over the raw list;
                            // if the anchor is not found, offset stays 0.
                            List<TimeLineItem> timeLineItems = TimeLineAgregator.filterHidden(items, mTimeLineAdapter.getMyAttendeeId(), mTimeLineAdapter.getCustomStore());
                            int anchorPosition = 0;
                            for (int i = 0; i < timeLineItems.size(); i++) {
                                TimeLineItem item = timeLineItems.get(i);
                                if (item.getId() != null && item.getId().equals(anchorId)) {
                                    anchorPosition = i;
                                    offset = anchorPosition - anchorItemIndexInOld;
                                    break;
                                }
                            }
                            // searching for previous top item
                            for (int i = 1; i < timeLineItems.size(); i++) {
                                TimeLineItem item = timeLineItems.get(i);
                                if (item.getId() != null && item.getId().equals(firstVisibleItemId)) {
                                    hasNewItems = true;
                                    break;
                                }
                            }

                        }
                        View firstCompletelyVisibleItem = mLayoutManager.getChildAt(0);
                        // Pixel top of the first attached child, reapplied after the swap so the
                        // content does not jump.
                        int top = firstCompletelyVisibleItem == null ? 0 : firstCompletelyVisibleItem.getTop();

                        if (hasNewItems) {
                            mNewItemsButton.setVisibility(View.VISIBLE);
                            mNewItemsButton.setOnClickListener(v -> {
                                // The click swaps in the batch captured when the button was shown,
                                // not any batch that arrives later.
                                mTimeLineAdapter.swap(items);
                                scrollToTop();
                                mNewItemsButton.setVisibility(View.INVISIBLE);
                            });
                        } else {
                            mTimeLineAdapter.swap(items);
                            firstCompletelyVisibleItemPosition += offset;
                            // Clamped so a negative offset cannot produce a position below 0.
                            firstCompletelyVisibleItemPosition = firstCompletelyVisibleItemPosition < 0 ? 0 : firstCompletelyVisibleItemPosition;
                            mLayoutManager.scrollToPositionWithOffset(firstCompletelyVisibleItemPosition, top);
                            mNewItemsButton.setVisibility(View.INVISIBLE);
                        }
                    }
                    // Every delivered batch ends a pull-to-refresh spinner.
                    mSwipeRefreshLayout.setRefreshing(false);
                }));

        // First poll after 2 seconds, then one every 60 seconds, only while the fragment is
        // resumed.
        addOnPauseSubscription(
                Observable.interval(2, 60, TimeUnit.SECONDS)
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((t) -> loadNewer()));

        // Both reporters recompute the visible items after scroll events and report quick polls
        // and ads through keenHelper; errors are only logged.
        addOnPauseSubscription(RxUtils.visibleScrollableItems(
                scrollUpdates,
                () -> getVisibleTimeLineItems().ofType(QuickPollTimeLineItem.class)
        ).subscribe((item) -> {
            keenHelper.reportViewQuickPoll(item.entry);
        }, e -> timber.log.Timber.e("What the heck, error while poll reporting")));

        addOnPauseSubscription(RxUtils.visibleScrollableItems(
                scrollUpdates,
                () -> getVisibleTimeLineItems().ofType(Advertisement.class)
        ).subscribe((item) -> {
            keenHelper.reportAdsView(item, mTimeLineAdapter.getMyAttendeeId());
        }, e -> timber.log.Timber.e("What the heck, error while ads reporting")));
        // Requests a refresh of the visible range each time the fragment resumes.
        updateViewport();
    }

    /**
     * Also slides the toolbar back into view when a toolbar listener exists.
     */
    protected void scrollToTop() {
        mLayoutManager.scrollToPosition(0);
        if (mStateUpdateListener != null) {
            mStateUpdateListener.showToolbar();
        }
    }

    private Observable<TimeLineItem> getVisibleTimeLineItems() {
        // Layout positions are shifted down by the header and clamped at 0. With positions 0 to 4
        // visible, items 0 to 3 are emitted (count 3 - 0 + 1); an empty adapter yields a count of
        // 0 and nothing is emitted.
        int firstVisiblePostion = Math.max(0, mLayoutManager.findFirstVisibleItemPosition() - HEADERS_COUNT);
        int lastVisiblePosition = Math.max(0, mLayoutManager.findLastVisibleItemPosition() - HEADERS_COUNT);

        int visibleCount = lastVisiblePosition - firstVisiblePostion + ((mTimeLineAdapter.getItemCount() > 0) ? 1 : 0);

        return Observable.range(firstVisiblePostion, visibleCount)
                .map(mTimeLineAdapter::getItem);
    }

    private void loadNewer() {
        // materialize().first() reacts to the first notification of any kind (item, error or
        // completion), so the spinner stops in every case and an error never reaches the
        // subscriber as an error.
        String first = mTimeLineAdapter.getFirstId();
        addOnDestroyViewSubscription(
                aggregator.loadNewer(first)
                        .materialize()
                        .first()
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((ignore) ->
                                mSwipeRefreshLayout.setRefreshing(false)
                        ));
    }

    private void updateViewport() {
        // The requested range reaches past the screen by the visible span: with first 2 and last 6
        // it ends at min(10, item count - 1). An empty adapter makes the end -1 and the method
        // returns early.
        int first = Math.max(0, mLayoutManager.findFirstVisibleItemPosition() - HEADERS_COUNT);
        int last = mLayoutManager.findLastVisibleItemPosition() - HEADERS_COUNT;
        int lastToDownload = Math.min(last + (last - first), mTimeLineAdapter.getItemCount() - 1);
        if (first < 0 || lastToDownload < first) {
            return;
        }
        // Only content items contribute ids; each of firstOrDefault and lastOrDefault runs the
        // pipeline over the item list separately, and both give null when the range holds no
        // content item.
        rx.observables.BlockingObservable<String> idsSequence = Observable.from(mTimeLineAdapter.getItems())
                .skip(first)
                .take(lastToDownload - first + 1)
                .ofType(AbstractTimeLineContentItem.class)
                .map((contentItem) -> contentItem.id)
                .toBlocking();
        // At the top of the list no lower bound id is passed.
        String fromId = (first == 0) ? null : idsSequence.firstOrDefault(null);
        String toId = idsSequence.lastOrDefault(null);
        aggregator.updateItems(fromId, toId);
    }

    @Override
    public void disableSwipeToRefresh(boolean isDisable) {
        // Called through SocialAdapterContainer; repeated requests with the same value are
        // ignored.
        if (swipeDisabled != isDisable) {
            swipeDisabled = isDisable;

            timber.log.Timber.d("disable swipe to refresh, %b", isDisable);

            mSwipeRefreshLayout.setEnabled(!swipeDisabled);
        }
    }

    @Override
    public String getTitle(Context context) {
        // Prefers the cached hub label; when the fragment has no activity or nothing is cached,
        // the builder's "title" argument is returned.
        String featureName = null;
        BaseAppActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            featureName = baseActivity.getAppStageComponent().getSharedPreferences().getString(TITLE, null);
            if (!TextUtils.isEmpty(featureName)) {
                return featureName;
            }
        }
        return getArguments().getString("title");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        timber.log.Timber.d("onActivityResult, data = %s", data);
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoActivity returns a file path in an extra; it is turned into a file Uri and opens
        // SendMessageFragment with that image.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_IMAGE) {
            getBaseActivity().switchContent(SendMessageFragment.newInstance(
                    Uri.fromFile(new File(data.getStringExtra("com.brivivel.android.app.RESULT_IMAGE_PATH")))));
        }
    }


    /**
     * The banner is cleared and rebuilt from the full list on every call, and stays empty while
     * the fragment has no activity. Tapping a row's text retries that action and its cancel icon
     * cancels it; a row that fails to build is logged and skipped without stopping the rest.
     */
    public void updateFailedPosts(List<FailedAction> actions) {
        mFailedPostsLayout.removeAllViews();
        if (getActivity() != null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            for (FailedAction action : actions) {
                try {
                    View item = inflater.inflate(R.layout.adapter_item_failed_post, mFailedPostsLayout, false);
                    TextView text = (TextView) item.findViewById(R.id.text);
                    ImageView cancel = (ImageView) item.findViewById(R.id.btn_cancel);
                    text.setText(action.text);
                    text.setOnClickListener(v -> action.retry.call());
                    cancel.setOnClickListener(v -> action.cancel.call());
                    mFailedPostsLayout.addView(item);
                } catch (Exception e) {
                    timber.log.Timber.e(e, "Can not add failed post");
                }
            }
        }
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // Fills this fragment's dependencies from the app-stage component.
        appStageComponent.inject(this);
    }

    /**
     * Hides and shows the toolbar in proportion to scrolling. progress is (totalScrollY - anchorY)
     * / toolbarHeight clamped to 0..1, and anchorY trails the scroll so that reversing direction
     * takes effect at once. Translation follows the finger only while dragging; when scrolling
     * stops, the bars snap fully hidden or shown. Example: height 56 and a stop at total 28 gives
     * progress 0.5, but 28 is less than 56, so the toolbar shows.
     */
    class ToolbarScrollListener extends RecyclerView.OnScrollListener {
        private int anchorY = 0;
        private int totalScrollY;
        private int scrollState = RecyclerView.SCROLL_STATE_IDLE;
        private int toolbarHeight;
        private float progress = 0;
        private Toolbar toolbar;

        ToolbarScrollListener(Toolbar toolbar, int toolbarHeight) {
            this.toolbar = toolbar;
            this.toolbarHeight = toolbarHeight;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            scrollState = newState;
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                // Hiding needs at least half progress and enough total scroll to cover the
                // toolbar, so a short scroll near the top always snaps back to shown.
                if (progress >= 0.5 && totalScrollY >= toolbarHeight) {
                    hideToolbar();
                } else {
                    showToolbar();
                }
            }
        }


        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            totalScrollY += dy;
            // Example: height 100, anchor 0, scrolled to 150 gives progress 1 and moves the anchor
            // to 50; scrolling back up by 30 gives total 120 and progress 0.7.
            progress = Math.max(0, Math.min(1, ((float) (totalScrollY - anchorY) / toolbarHeight)));
            if (progress == 1) {
                anchorY = totalScrollY - toolbarHeight;
            } else if (progress == 0) {
                anchorY = totalScrollY;
            }
            // While settling after a fling only progress is tracked; the final snap happens in
            // onScrollStateChanged.
            if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                toolbar.setTranslationY(-progress * toolbarHeight);
                mNewItemsButton.setTranslationY(-progress * toolbarHeight);
                mFailedPostsLayout.setTranslationY(-progress * toolbarHeight);
            }
        }

        /**
         * Resets progress and the anchor so that the next drag starts from fully shown.
         */
        public void showToolbar() {
            toolbar.animate().translationY(0);
            mNewItemsButton.animate().translationY(0);
            mFailedPostsLayout.animate().translationY(0);
            progress = 0;
            anchorY = totalScrollY;
        }

        /**
         * Resets progress and the anchor so that the next upward drag starts revealing from fully
         * hidden.
         */
        public void hideToolbar() {
            toolbar.animate().translationY(-toolbarHeight);
            mNewItemsButton.animate().translationY(-toolbarHeight);
            mFailedPostsLayout.animate().translationY(-toolbarHeight);
            progress = 1;
            anchorY = totalScrollY - toolbarHeight;
        }
    }
}
