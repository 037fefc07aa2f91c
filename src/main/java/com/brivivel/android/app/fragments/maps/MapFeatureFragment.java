/*
 * Hosts a map and list pager for one map feature and wires the toolbar's search and filter items
 * to that feature's current data in the app config store. onCreate derives an observable of the
 * feature from the config cursor. onViewCreated sets up the pager, the toolbar colors and the
 * menu, then subscribes. On each config change it refreshes the menu items' visibility and click
 * handlers, and closes the fragment when the feature is gone. The filter item starts a modal
 * activity for a result, which onActivityResult turns into a filtered list screen. featureId and
 * featureName come from MapFeatureFragmentBuilder.injectArguments; the cursors come from the
 * members injector.
 */
package com.brivivel.android.app.fragments.maps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.guide.MapFiltersFragment;
import com.brivivel.android.app.fragments.guide.MapFragmentBuilder;
import com.brivivel.android.app.fragments.guide.MapListFragmentBuilder;
import com.brivivel.android.app.fragments.guide.filter.BaseFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.MapFiltersHelper;
import com.brivivel.android.app.fragments.guide.filter.MapsFilteredListFragment;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * The places of a map feature: a map tab ({@link com.brivivel.android.app.fragments.guide.MapFragment})
 * and a list tab ({@link com.brivivel.android.app.fragments.guide.MapListFragment}); the toolbar
 * searches the places and filters them by group ({@link MapFiltersFragment}), the results showing in
 * a {@link MapsFilteredListFragment}.
 */
public class MapFeatureFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Matches the filter modal's result in onActivityResult.
     */
    private static final int FILTER_REQUEST_CODE = 28;

    /**
     * Read by the feature lookup and by the pager pages.
     */
    String featureId;
    String featureName;

    /**
     * The config cursor drives mapFeatureObservable. The color cursor is read only once in
     * onViewCreated, so color changes after the view is built are not applied.
     */
    Cursor<AppConfigs.State> appConfigsCursor;
    Cursor<AppearanceSettings.Colors> appColorsCursor;

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.pager) ViewPager mViewPager;

    /**
     * Built once per fragment instance and subscribed again each time a view is created.
     */
    private Observable<MapFeature> mapFeatureObservable;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_map_feature;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only non-null configs pass, and distinctUntilChanged skips an unchanged config, so the
        // lookup re-runs only when the config changes. getFeatureById may yield null, which the
        // subscriber treats as a removed feature.
        mapFeatureObservable = RxStore.asObservable(appConfigsCursor)
                .map(AppConfigs.State::appConfig)
                .filter(RxUtils.notNull)
                .distinctUntilChanged()
                .map(config -> config.data.<MapFeature>getFeatureById(featureId));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The child fragment manager ties the tab fragments to this fragment rather than to the
        // activity.
        mViewPager.setAdapter(new MapPagerAdapter(getChildFragmentManager(), featureId,
                getString(R.string.map), getString(R.string.list)));
        mTabLayout.setupWithViewPager(mViewPager);

        // This must come before findItem below, because setupToolbar inflates the menu; before
        // that both lookups would return null.
        setupToolbar(appColorsCursor.getState());

        final MenuItem menuSearchItem = mToolbar.getMenu().findItem(R.id.menu_search);
        final MenuItem menuFilterItem = mToolbar.getMenu().findItem(R.id.menu_filter_item);
        // Both items stay hidden until a feature arrives, so they never appear for a missing
        // feature.
        menuSearchItem.setVisible(false);
        menuFilterItem.setVisible(false);

        // Observed on the main thread because the handler changes menu items and may close the
        // fragment.
        addOnDestroyViewSubscription(mapFeatureObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mapFeature -> {
                    // Returning here leaves the menu listeners unbound.
                    if (mapFeature == null) {
                        // the event no longer has this map
                        closeFragment();
                        return;
                    }

                    // Search is hidden for a feature without places. The listeners are rebound on
                    // every emission; the search screen gets only the id and looks the places up
                    // itself.
                    menuSearchItem.setVisible(!mapFeature.places.isEmpty());
                    menuSearchItem.setOnMenuItemClickListener(item -> {
                        getBaseActivity().switchContent(MapsFilteredListFragment.create(featureId));
                        return true;
                    });

                    // The filter listener captures this emission's mapFeature, so rebinding on
                    // each change keeps the filters built from the latest places.
                    menuFilterItem.setVisible(MapFiltersHelper.hasFilters(mapFeature.places, mapFeature, getActivity()));
                    menuFilterItem.setOnMenuItemClickListener(item -> {
                        final MapFiltersFragment fragment = MapsFilteredListFragment
                                .createFiltersFragment(mapFeature.places, mapFeature, getActivity());
                        // The result comes back to this fragment's onActivityResult under
                        // FILTER_REQUEST_CODE.
                        startActivityForResult(ModalActivity.intent(getBaseActivity(), fragment), FILTER_REQUEST_CODE);
                        return true;
                    });
                }, error -> Timber.e(error, "can not show the map feature %s", featureId)));
    }

    /**
     * Colors the tabs and toolbar, sets the title, picks the navigation icon, then inflates the
     * menu and tints its icons; tinting follows inflation so the new icons are colored.
     */
    private void setupToolbar(AppearanceSettings.Colors colors) {
        mTabLayout.setBackgroundColor(colors.background());
        mTabLayout.setTabTextColors(colors.foreground(), colors.foreground());
        mTabLayout.setSelectedTabIndicatorColor(colors.foreground());

        mToolbar.setBackgroundColor(colors.background());
        mToolbar.setTitle(getTitle(getActivity()));
        mToolbar.setTitleTextColor(colors.text());

        final Drawable navigationIcon;
        // Inside GuideActivity the navigation icon is a back arrow that closes this fragment.
        // Under any other host it opens the left menu, which casts the activity to
        // BaseNavigationDrawerActivity, so such a host must be that type.
        if (getBaseActivity() instanceof GuideActivity) {
            navigationIcon = Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_back, colors.foreground());
            mToolbar.setNavigationOnClickListener(v -> closeFragment());
        } else {
            navigationIcon = Utils.getNavigationDrawerIcon(getActivity());
            android.support.v4.graphics.drawable.DrawableCompat.setTint(navigationIcon, colors.foreground());
            mToolbar.setNavigationOnClickListener(v ->
                    ((BaseNavigationDrawerActivity) getBaseActivity()).openLeftMenu());
        }
        mToolbar.setNavigationIcon(navigationIcon);

        mToolbar.inflateMenu(R.menu.menu_search_filter);
        MenuTint.colorIcons(mToolbar, colors.foreground());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or data-less results are ignored. super is called in every case so other
        // request codes still reach it.
        if (requestCode == FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            final MapFiltersFragment.PlacesFilterData filterData =
                    data.getParcelableExtra(BaseFilterFragment.RESULT_FILTER);
            getBaseActivity().switchContent(MapsFilteredListFragment.create(featureId, filterData));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getTitle(Context context) {
        // The featureName argument as given.
        return featureName;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /** The map and the list of the feature's places. */
    private static class MapPagerAdapter extends FragmentPagerAdapter {
        /**
         * Two pages: position 0 is the map, and any other position is the list. The count is the
         * length of titles, which is 2.
         */
        private final String featureId;
        private final String[] titles;

        MapPagerAdapter(FragmentManager fm, String featureId, String mapTitle, String listTitle) {
            super(fm);
            this.featureId = featureId;
            this.titles = new String[]{mapTitle, listTitle};
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment exists yet for the position;
            // both pages are built from featureId alone.
            return position == 0
                    ? MapFragmentBuilder.newMapFragment(featureId)
                    : MapListFragmentBuilder.newMapListFragment(featureId);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }
    }
}
