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
import com.f.a.e_2;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.d_2;
import rx.f_2;
import rx.internal.util.q;

public class AttendeeProfileFragment extends BaseAppFragment
        implements SocialAdapterContainer, AttendeeProfileHost, ParametrizedFragment<AttendeeParams>, AppStageInjectable {

    RpcApi rpcApi;
    HoustonProvider houstonProvider;
    MyAttendeeDataset myAttendeeDataset;
    BadgeTagsReactiveDataset badgeTagsDataset;
    HubSettingsReactiveDataset hubSettingsDataset;
    KeenHelper keenHelper;
    GuideActionFabController guideActionFabController;
    AttendeeInfoController attendeeInfoController;
    AttendeeSocialController attendeeSocialController;
    e_2<AppearanceSettings.Colors> colorsCursor;

    private f_2<Attendee> mAttendeeObservable;
    private boolean mIsOurAttendee = false;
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

    @BindDimen(R.dimen.timeline_margin) int mItemsMargin;

    private AttendeeProfileTitleAnimatorImpl titleAnimator;

    private rx.i.a_2<Void> updates = rx.i.a_2.g((Void) null);
    private rx.i.a_2<Boolean> isMeSubject = rx.i.a_2.y();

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
        final String attendeeId = getContentParams(this).attendeeId();
        keenHelper.reportViewActivityScreenOf(attendeeId);
        mStreamer =
                ItemStreamer.createStreamer(
                        cursor -> rpcApi.activityFetch(cursor, attendeeId));
        addOnDestroySubscription(
                updates
                        .d()
                        .o(ignored ->
                                f_2.b(
                                        badgeTagsDataset.update(),
                                        hubSettingsDataset.update(),
                                        houstonProvider.refresh().m(),
                                        (list, settings, refreshed) -> null)
                                        .m(error -> null))
                        .a(RxUtils.nop()));
        addOnDestroySubscription(myAttendeeDataset.getUpdates().a(rx.a.b.a_2.a()).d(attendee -> {
            if (attendee != null && attendee.id.equals(attendeeId)) {
                mIsOurAttendee = true;
                isMeSubject.a(true);
                mTimeLineAdapter.setMyAttendeeId(attendee.id);
            } else {
                isMeSubject.a(false);
            }
        }));
        addOnDestroySubscription(
                isMeSubject.i()
                        .o(isMe -> {
                            g.a.a_2.a("Is it Me You looking for %s", isMe);
                            if (isMe) {
                                return hubSettingsDataset.getUpdates()
                                        .k(settings -> settings.leadsEnabled);
                            } else {
                                return f_2.b(false);
                            }
                        })
                        .a(rx.a.b.a_2.a())
                        .d(isMe -> {
                            mShowContactScan = isMe ;
                            if (mToolbar != null) {
                                invalidateToolbarMenu();
                            }
                        }));
        mAttendeeObservable =
                isMeSubject.i()
                .o(isMe -> {
                    g.a.a_2.a("isMe == %b", isMe);
                    if (isMe) {
                        return myAttendeeDataset.getUpdates();
                    } else {
                        return updates
                                .o(ignored -> rpcApi.attendeeFetch(attendeeId).b());
                    }
                })
                            .b(1)
                            .a();
        mTimeLineAdapter = new TimeLineAdapter(this);
    }

    @Override
    public void injectMembers(AppStageComponent baseComponent) {
        baseComponent.inject(this);
    }

    @Override
    public f_2<Attendee> getAttendeeObservable() {
        return mAttendeeObservable.h(f_2.c());
    }

    @Override
    public f_2<Boolean> isMe() {
        return isMeSubject;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleAnimator = new AttendeeProfileTitleAnimatorImpl(view, getTitle(getContext()));
        AnimatableAppBarBehavior.updateTitleAnimator(appBar, titleAnimator);

        createOptionsMenu();
        titleAnimator.setCollapsed(true);
        addOnDestroyViewSubscription(com.f.a.c.a_2.a(colorsCursor)
                .d(colors -> {
                    Utils.setupDefaultToolbar(getBaseActivity(), mToolbar, colors.foreground());
                    mToolbar.setBackgroundColor(colors.background());
                    MenuTint.colorIcons(mToolbar, colors.foreground());
                    title.setTextColor(colors.text());
                }));

        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        mProgressLayout.setSaveEnabled(false);

        final View header = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_attendee_info,
                mRecyclerView,
                false);
        final View socialLayout = header.findViewById(R.id.attendee_social_layout);

        addOnDestroyViewSubscription(attendeeInfoController.bindView(header, getBaseActivity(), this));
        addOnDestroyViewSubscription(attendeeSocialController.bindView(socialLayout, this, socialNetworkManager, getBaseActivity()));

        final HeaderViewAdapter adapter = new HeaderViewAdapter(Collections.singletonList(header), mTimeLineAdapter);
        final com.github.ksoichiro.android.observablescrollview.c_2 scrollable = new MultipleListenerScrollable(mRecyclerView);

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
        final f_2<String> scrollEvents = f_2
                .a((d_2<String> emitter) ->
                        mRecyclerView.addOnScrollListener(
                                new RecyclerView.OnScrollListener() {

                                    private boolean scrollingDown = false;

                                    @Override
                                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                                        scrollingDown = dy > 0;
                                    }

                                    @Override
                                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                                        loadNextPageIfIdle(newState);
                                    }

                                    private void loadNextPageIfIdle(int newState) {
                                        if (newState != RecyclerView.SCROLL_STATE_IDLE ||
                                                mLayoutManager.findLastVisibleItemPosition() < mTimeLineAdapter.getItemCount() - 1 ||
                                                !scrollingDown) {
                                            return;
                                        }

                                        String lastLoadedId = null;
                                        for (int i = mTimeLineAdapter.getItemCount() - 1; i >= 0; i--) {
                                            final TimeLineItem item = mTimeLineAdapter.getItem(i);
                                            if (item instanceof AttendeeActivityItem) {
                                                lastLoadedId = item.getId();
                                                break;
                                            }
                                        }
                                        emitter.a(lastLoadedId);
                                    }
                                }),
                        d_2.a_2.LATEST);

        addOnDestroyViewSubscription(f_2
                .c(
                        mTimeLineAdapter.getUpdatesRequests().k(ignore -> (String) null),
                        scrollEvents.e(5, TimeUnit.SECONDS))
                .a(rx.a.b.a_2.a())
                .d((lastLoadedItemId) -> {
                    mSwipeLayout.setRefreshing(true);
                    mStreamer.updateFromTo(lastLoadedItemId, null, 30);
                }));

        final f_2<List<TimeLineItem>> timeline =
                f_2
                        .a(
                                mStreamer.getStream(30),
                                myAttendeeDataset.getUpdates(),
                                Pair::create)
                        .k(listAttendeePair -> TimeLineAgregator.filterHidden(listAttendeePair.first,
                                listAttendeePair.second != null ?
                                        listAttendeePair.second.id : null,
                                Collections.emptyMap())
                        )
                        .b(1)
                        .a();

        addOnDestroyViewSubscription(
                timeline
                .a(rx.a.b.a_2.a())
                .a(
                        items -> {
                            mTimeLineAdapter.swap(items);
                            mSwipeLayout.setRefreshing(false);
                        }, error -> {
                            g.a.a_2.b(error, "attendee activity error");
                        }));

        final AttendeeVCardController vCardController = new AttendeeVCardController();
        addOnDestroyViewSubscription(mAttendeeObservable
                .a(hubSettingsDataset.getUpdates(), Pair::create)
                .a(rx.a.b.a_2.a())
                .a(attendeeHubSettings -> {
                            if (!mIsOurAttendee) {
                                /*
                                 * First param disables or enables FAB animations
                                 * */
                                mMenuFab.d(false);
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
                                vCardController.bindVCardButton((FloatingActionButton) ButterKnife.a(mMenuFab, R.id.menu_vcard), attendeeHubSettings.first.badge, attendeeHubSettings.second, getBaseActivity());
                            } else {
                                mMenuFab.e(false);
                            }

                            titleAnimator.setUserInfo(attendeeHubSettings.first.badge, attendeeHubSettings.second, mIsOurAttendee);
                        },
                        error -> {
                            mMenuFab.e(false);
                            g.a.a_2.b(error, "failed to setup fab on attendee screen");
                        }));

        addOnDestroyViewSubscription(mAttendeeObservable
                .n().a(rx.a.b.a_2.a())
                .d(done -> {
                    mSwipeLayout.post(() -> mSwipeLayout.setRefreshing(false));
                }));

        addOnDestroyViewSubscription(f_2.a(
                timeline.k((list) -> true).f(false),
                mAttendeeObservable.k((attendeeActivityItems) -> true).f(false),
                (itemsEmitted, attendeeFetched) -> itemsEmitted && attendeeFetched)
                .m(error -> false)
                .f(q.b())
                .a(rx.a.b.a_2.a())
                .a(emitted -> {
                            mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                        },
                        error -> {
                            mProgressLayout.switchState(ProgressLayout.State.ERROR, getString(R.string.can_not_load_attendee_details));
                            g.a.a_2.b(error, "attendee profile error");
                        }));

        addOnDestroyViewSubscription(
                isMeSubject
                .f(q.b())
                .i()
                .o(isMe -> updates)
                .o(whatever ->  myAttendeeDataset.update().n().d(1))
                .a(rx.a.b.a_2.a())
                .d(item -> {
                    mSwipeLayout.setRefreshing(false);
                }));

        mSwipeLayout.setOnRefreshListener(() -> updates.a((Void) null));
    }

    @Override
    public void onDestroyView() {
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
        mSwipeLayout.setEnabled(!disable);
    }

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

    private void invalidateToolbarMenu() {
        mToolbar.getMenu().findItem(R.id.menu_settings).setVisible(mIsOurAttendee);
        mToolbar.getMenu().findItem(R.id.menu_qr).setVisible(mShowContactScan);
        mToolbar.getMenu().findItem(R.id.menu_private_message).setVisible(!mIsOurAttendee && !titleAnimator.isCollapsed());
    }
}
