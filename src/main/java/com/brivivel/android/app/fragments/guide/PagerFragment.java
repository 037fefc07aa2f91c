/*
 * Shows the items of one paged feature as swipeable tabs under a toolbar. The feature is found by
 * id in the application config. newInstance hands the feature id and name to PagerFragmentBuilder
 * and turns search off when the screen is part of a guide. onViewCreated colours the toolbar and
 * tabs, picks the navigation icon by host activity and creates the adapter before loadFeature
 * runs. loadFeature's config callback then routes to the timeline, to an error state, or sorts the
 * items by priority and fills the adapter. onStart and onStop attach and detach a notifications
 * view that updates the drawer icon's unread count.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.adapters.pager.PagerAdapter;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.base.PagenableFeature;
import com.brivivel.android.app.model.features.items.PagenableItem;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.brivivel.android.app.widget.search.SearchView;

import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;

public class PagerFragment<Z extends PagenableItem & HasPriority, T extends PagenableFeature<Z>> extends AbstractSearchableFragment<SearchView> {
    /**
     * Shortcut for a standalone screen: passing false to the two-argument overload leaves search
     * enabled.
     */
    public static <Z extends PagenableItem & HasPriority, T extends PagenableFeature<Z>> PagerFragment<Z, T> newInstance(Feature feature) {
        return newInstance(feature, false);
    }

    /**
     * searchEnabled is the inverse of isPartOfGuide, so a page opened inside a guide never offers
     * search once its feature loads.
     */
    public static <Z extends PagenableItem & HasPriority, T extends PagenableFeature<Z>> PagerFragment<Z, T> newInstance(Feature feature, boolean isPartOfGuide) {
        return new PagerFragmentBuilder(feature.id(), feature.name())
                .searchEnabled(!isPartOfGuide)
                .build();
    }

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.pager) ViewPager mViewPager;
    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    /**
     * featureId selects the feature in loadFeature and is passed on to the current page;
     * featureName is the toolbar title returned by getTitle.
     */
    String featureId;
    String featureName;
    /**
     * Only applied in the success branch of loadFeature; the error branch forces search off
     * whatever this holds.
     */
    boolean searchEnabled = true;
    private Drawable navigationIcon;

    private NotificationsPresenter notificationsPresenter;
    private PagerAdapter<Z> mPagerAdapter;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_pager;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        notificationsPresenter = getBaseActivity().getAppStageComponent().getNotificationsPresenter();
        // Menu search is shown before the config arrives; loadFeature may later switch it to NONE.
        setSearchType(SearchType.MENU);
    }

    @Override public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        getBaseActivity().setSupportActionBar(mToolbar);

        final AppearanceSettings.Colors colors = getBaseActivity().getAppColors();

        mTabLayout.setBackgroundColor(colors.background());
        mTabLayout.setTabTextColors(colors.foreground(), colors.foreground());
        mTabLayout.setSelectedTabIndicatorColor(colors.foreground());
        mToolbar.setBackgroundColor(colors.background());
        mToolbar.setTitle(getTitle(getActivity()));
	    mToolbar.setTitleTextColor(colors.text());

        // Inside GuideActivity the icon is a tinted back arrow that closes this fragment;
        // elsewhere it is the drawer icon, and no click listener is set here.
        if (getBaseActivity() instanceof GuideActivity) {
            navigationIcon = Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_back, colors.foreground());
            mToolbar.setNavigationOnClickListener(view -> closeFragment());
        } else {
            navigationIcon = Utils.getNavigationDrawerIcon(getActivity());
            DrawableCompat.setTint(navigationIcon, colors.foreground());
        }
        // navigationIcon is kept in a field because onStart later pushes unread counts into this
        // same drawable.
        mToolbar.setNavigationIcon(navigationIcon);

        // Pages go through the child fragment manager, so they are nested in this fragment's
        // lifecycle.
        mPagerAdapter = new PagerAdapter<>(getActivity(), getChildFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Must run after the adapter exists, because the config callback writes into
        // mPagerAdapter.
        loadFeature();
    }

    /**
     * The subscription observes on the main thread because clearSearch changes a view.
     */
    @Override protected void bindSearchView(final SearchView searchView) {
        super.bindSearchView(searchView);

        // clear the query once the search is closed
        mSearchClosedObservable.observeOn(AndroidSchedulers.mainThread()).subscribe(v -> {
            searchView.clearSearch();
        });
    }

    @Override protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override public void onStart() {
        super.onStart();
        // Only non-guide hosts get the drawer icon, so only they get unread-count updates.
        if (!(getBaseActivity() instanceof GuideActivity)) {
            notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {
                // The cast relies on getNavigationDrawerIcon having returned a
                // NotificationDrawableWrapper.
                @Override public void hasNewNotificationsOrMessages(int unReadAmount) {
                    ((NotificationDrawableWrapper) navigationIcon).setNotificationsAmount(unReadAmount);
                }
            });
        }
    }

    @Override public void onStop() {
        notificationsPresenter.detachView();
        super.onStop();
    }

    protected void loadFeature() {
        // The config subscription is handed to addOnDestroyViewSubscription, and its callback
        // touches mProgressLayout, the adapter and the tabs.
        addOnDestroyViewSubscription(
                getBaseActivity().getHoustonProvider().getApplicationConfig()
                        .subscribe(config -> {
                            // Unchecked cast of whatever feature carries featureId to the generic
                            // pagenable type T.
                            final T pagenableFeature = (T) config.data.getFeatureById(featureId);
                            if (pagenableFeature == null) {
                                // If the id is not in the config, the content is replaced by a new
                                // TimeLineFragment instead of showing an empty pager.
                                getBaseActivity().switchContent(new TimeLineFragment(), true);
                            } else if (pagenableFeature.getItems() == null || pagenableFeature.getItems().isEmpty()) {
                                // show progress layout with no data
                                mProgressLayout.switchState(ProgressLayout.State.ERROR);
                                // A null or empty item list gives the ERROR state of the progress
                                // layout and removes search.
                                setSearchType(SearchType.NONE);
                            } else {
                                setSearchType(searchEnabled ? SearchType.MENU : SearchType.NONE);
                                // The list returned by getItems is sorted in place with
                                // DataUtils.PriorityComparator before the adapter sees it, so the
                                // tab order follows priority.
                                Collections.sort(pagenableFeature.getItems(), new DataUtils.PriorityComparator());
                                mPagerAdapter.setPagenableFeature(pagenableFeature);
                                // The tabs are linked to the pager again after the adapter
                                // receives its pages.
                                mTabLayout.setupWithViewPager(mViewPager);

                                // The page at the current position gets onQuerySelected with the
                                // Keen helper and the feature id; on first load this is the page
                                // at index 0.
                                mPagerAdapter.getItem(mViewPager.getCurrentItem()).onQuerySelected(getBaseActivity().getKeenHelper(), featureId);
                            }
                        })
        );
    }

    @Override
    public String getTitle(Context context) {
        // The title is the name given at creation, also set on the toolbar in onViewCreated.
        return featureName;
    }

}
