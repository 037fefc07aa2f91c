/*
 * Base for screens that each show one configured feature: create() stores the feature id and name
 * in the arguments, and onCreate and getTitle read them back. onCreateView builds a shared shell
 * in which the subclass list goes inside the swipe-refresh layout and an optional extra layout
 * goes into the content container. onViewCreated sets up the toolbar, favorites button and
 * refresh, then subscribes to config updates, calling onFeatureUpdated or falling back to the
 * timeline when the feature is gone. The Rx subscriptions are registered with
 * addOnDestroyViewSubscription. In social apps, the notifications presenter is attached in onStart
 * to update the navigation icon's count.
 */
package com.brivivel.android.app.fragments.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.bookmarks.FavoritesNotesPagerFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.RxStateLinearLayoutManager;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.brivivel.android.app.widget.search.SearchView;
import com.yheriatovych.reductor.Cursor;
import com.github.clans.fab.FloatingActionButton;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Base class for feature screens.
 * Contains a toolbar, a favorites button, search, swipe-to-refresh and a sticky section header.
 */
public abstract class AbstractFeatureFragment<T extends Feature> extends AbstractSearchableFragment<SearchView> implements AppStageInjectable {

    /**
     * Bound by ButterKnife at the end of onCreateView and released by the unbinder in
     * onDestroyView, so they are usable only between those two calls.
     */
    @BindView(R.id.no_content) protected TextView mNoContentTextView;
    @BindView(R.id.empty_text) protected TextView mEmptyTextView;
    @BindColor(R.color.dark_blue_sky) protected int mFabColor;
    @BindView(R.id.fab) FloatingActionButton mFab;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.sticky_header_layout) protected StickyHeaderLayout mStickyHeaderLayout;
    /**
     * Assigned by hand in onCreateView, not by ButterKnife; contentView is the subclass layout
     * from getLayoutResId.
     */
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected View contentView;
    /**
     * Read from the arguments in onCreate; used both to find the feature in each config update and
     * to open favorites for it.
     */
    protected String featureId;

    /**
     * Not assigned in this class; they are expected to be injected through AppStageInjectable
     * before the view is set up.
     */
    AppSettingsProvider appSettingsProvider;
    AppConfigsProvider appConfigsProvider;
    Cursor<AppearanceSettings.Colors> colorsPreference;
    NotificationsPresenter notificationsPresenter;
    AppMetadataHelper appMetadataHelper;

    private Unbinder mUnbinder;
    private NotificationDrawableWrapper navigationIcon;

    /**
     * Stores the feature's id and name under the same keys that onCreate and getTitle read.
     * Fragment.instantiate builds the subclass by reflection, so the subclass needs a public
     * no-argument constructor.
     */
    public static <T extends Feature, F extends AbstractFeatureFragment<T>> F create(T feature, Class<F> fragmentClazz, Context context) {
        Bundle args = new Bundle();
        args.putString("featureId", feature.id());
        args.putString("AbstractFeatureFragment.PARAM_TITLE", feature.name());

        return (F) Fragment.instantiate(context, fragmentClazz.getName(), args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built with arguments, as create() does; otherwise
        // getArguments() has nothing to read.
        featureId = getArguments().getString("featureId");
        setSearchType(SearchType.MENU);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ViewGroup res = (ViewGroup) inflater.inflate(R.layout.fragment_abstract_feature, container, false);
        // Inflated with no parent, so the root's XML layout params are not applied until it is
        // added to the swipe layout on the next line.
        contentView = inflater.inflate(getLayoutResId(), null);
        swipeRefreshLayout = ButterKnife.findById(res, R.id.swipe_layout);
        swipeRefreshLayout.addView(contentView);

        //inflates a single sticky header
        final ViewGroup stickyHeaderContent = ButterKnife.findById(res, R.id.sticky_content);
        // Only one section header view is created; the sticky layout reuses it for every section.
        stickyHeaderContent.addView(inflater.inflate(R.layout.adapter_item_section_header, stickyHeaderContent, false));

        // Actual content
        if (getContentLayoutId() != 0) {
            inflater.inflate(getContentLayoutId(), (ViewGroup) ButterKnife.findById(res, R.id.content_container), true);
        }

        // Binding comes after all inflation, so views inside contentView, the sticky header and
        // the extra content can also be found.
        mUnbinder = ButterKnife.bind(this, res);

        return res;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.list;
    }

    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    public String getTitle(Context context) {
        return getArguments().getString("AbstractFeatureFragment.PARAM_TITLE");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().setSupportActionBar(toolbar);
        setupToolbar();

        if (mFab != null) {
            Utils.setFabColor(mFab, mFabColor);
            // The favorites button is hidden whenever isNonSocial() is true.
            mFab.setVisibility(isNonSocial() ? View.GONE : View.VISIBLE);
        }

        swipeRefreshLayout.setProgressViewOffset(true, 0, Utils.dipToPixels(getBaseActivity(), 64));
        swipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue, R.color.appearance_green, R.color.appearance_yellow, R.color.appearance_red);
        // Pull-to-refresh reloads both providers. The spinner is then driven by the config loading
        // state subscribed below, not stopped here.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            appSettingsProvider.reload();
            appConfigsProvider.reload();
        });

        // Only the configs provider's loading flag drives the spinner; the settings reload has no
        // effect on it.
        addOnDestroyViewSubscription(
                appConfigsProvider
                        .viewState()
                        .map(AppConfigs.ViewState::loading)
                        .subscribe(swipeRefreshLayout::setRefreshing)
        );

        addOnDestroyViewSubscription(
                com.yheriatovych.reductor.rx.RxStore.asObservable(colorsPreference)
                        .subscribe(colors -> {
                            // Each colors emission recolors the toolbar's title and background,
                            // but not the navigation icon, which keeps the tint chosen in
                            // setupToolbar.
                            toolbar.setTitleTextColor(colors.text());
                            toolbar.setBackgroundColor(colors.background());
                        })
        );

        addOnDestroyViewSubscription(
                appConfigsProvider
                        .appStageConfigUpdates()
                        .subscribe(appStageConfigLiveData -> {
                            // The feature is looked up again on every config update. If the new
                            // config no longer has this id, the screen is replaced by the timeline
                            // instead of calling onFeatureUpdated.
                            final T feature = appStageConfigLiveData.data.getFeatureById(featureId);
                            if (feature == null) {
                                getBaseActivity().switchContent(new TimeLineFragment(), true);
                            } else {
                                onFeatureUpdated(feature, appStageConfigLiveData);
                            }
                        })
        );
        // The sticky header starts hidden; after this, only the doTheStickyThing calls from
        // createStickyLayoutManager touch it.
        mStickyHeaderLayout.setVisibility(View.GONE);
    }

    protected abstract void onFeatureUpdated(T feature, AppStageConfig appStageConfig);

    @SuppressLint("RestrictedApi")
    private void setupToolbar() {
        // Colors are read once here, synchronously, to tint the navigation icon.
        final AppearanceSettings.Colors colors = colorsPreference.getState();
        if (appMetadataHelper.isSocial()) {
            // Social apps get the drawer icon and keep it in navigationIcon so onStart can update
            // its unread badge. Other apps get a back arrow that closes the fragment.
            navigationIcon = Utils.getNavigationDrawerIcon(getActivity());
            navigationIcon.setTint(colors.foreground());
            toolbar.setNavigationIcon(navigationIcon);
        } else {
            toolbar.setNavigationIcon(Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_back, colors.foreground()));
            toolbar.setNavigationOnClickListener(v -> closeFragment());
        }
        toolbar.setTitle(getTitle(getContext()));
    }

    @Override
    public void onStart() {
        super.onStart();

        // navigationIcon is set only in the social branch of setupToolbar, so the presenter is
        // attached only then. onStop detaches in both cases.
        if (appMetadataHelper.isSocial()) {
            notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {
                @Override public void hasNewNotificationsOrMessages(int unreadCount) {
                    navigationIcon.setNotificationsAmount(unreadCount);
                }
            });
        }
    }

    @Override
    public void onStop() {
        notificationsPresenter.detachView();
        super.onStop();
    }

    @Optional
    @OnClick(R.id.fab)
    protected void onClick() {
        // Opens the favorites and notes pager for this fragment's feature.
        getBaseActivity().switchContent(FavoritesNotesPagerFragment.newInstance(getBaseActivity(), featureId));
    }

    /**
     * Recomputes the sticky header after real layout passes, skipping pre-layout. Each state waits
     * for the first 50 ms poll tick when the list is neither animating nor computing layout, and a
     * newer state cancels the wait. Example: states at 0 ms and 30 ms with an idle list lead to a
     * single update at about 80 ms, delivered on the main thread.
     */
    protected LinearLayoutManager createStickyLayoutManager(final RecyclerView recyclerView,
                                                            final StickyHeaderSectionIndexer sectionIndexer) {
        final RxStateLinearLayoutManager layoutManager = new RxStateLinearLayoutManager(getActivity());
        addOnDestroyViewSubscription(
                layoutManager.layoutStates
                        .filter(state -> !state.isPreLayout())
                        .debounce(state -> Observable.interval(50L, TimeUnit.MILLISECONDS)
                                        .filter(tick -> !recyclerView.isAnimating() && !recyclerView.isComputingLayout())
                                        .first()
                        )
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(state -> {
                            mStickyHeaderLayout.doTheStickyThing(recyclerView, sectionIndexer);
                        })
        );
        return layoutManager;
    }

    /**
     * The observer is not registered here; the caller must register it with the adapter. Only
     * onChanged is overridden, so the item-range notifications do nothing. It is run once before
     * returning, so the empty state matches the current item count.
     */
    protected RecyclerView.AdapterDataObserver createEmptyStateObserver(final RecyclerView.Adapter adapter) {
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                final int itemCount = adapter.getItemCount();
                mEmptyTextView.setVisibility(View.GONE);
                mNoContentTextView.setVisibility(View.GONE);
                // An empty list with no search phrase shows the no-content text and hides search.
                // An empty list with a phrase hands the placeholder to
                // setEmptyPlaceholderForSearch. Either way, a non-empty list hides both texts and
                // restores the MENU search.
                if (itemCount == 0) {
                    final CharSequence searchPhrase = getSearchPhrase();
                    if (TextUtils.isEmpty(searchPhrase)) {
                        mNoContentTextView.setVisibility(View.VISIBLE);
                        AbstractFeatureFragment.this.setSearchType(SearchType.NONE);
                        return;
                    } else {
                        Utils.setEmptyPlaceholderForSearch(itemCount, searchPhrase, mEmptyTextView);
                    }
                }
                AbstractFeatureFragment.this.setSearchType(SearchType.MENU);
            }
        };
        observer.onChanged();
        return observer;
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    protected void bindSearchView(SearchView searchView) {
        super.bindSearchView(searchView);
        // When search closes, the query is cleared on the main thread.
        mSearchClosedObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> searchView.clearSearch());
    }

}
