/*
 * Shows one feature's interactive maps as swipeable tabs, one InteractiveMapFragment per map,
 * inside a toolbar coloured from the current appearance settings. Once the view exists, each app
 * stage config update rebuilds an id-to-item index of speakers, sponsors, bookmarkable sessions
 * and exhibitors. It then finds the feature by featureId, sorts its maps by priority and hands
 * them to the pager, or shows the error state when the feature has no maps. Map pages resolve
 * linked item ids back to items from that index through getItemsById. The navigation icon built
 * during toolbar setup is the one the notification count updates later in onStart.
 */
package com.brivivel.android.app.fragments.guide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.ScheduleFeature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.guide.page.InteractiveMapFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.InteractiveMap;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InteractiveMapFeatureFragment extends BaseAppFragment implements InteractiveMapFragment.LinksProvider, AppStageInjectable {

    /**
     * InteractiveMapFeatureFragmentBuilder stores these as arguments under the same names; its
     * injectArguments copies them here and throws if either is absent.
     */
    String featureId;
    String featureName;

    AppConfigsProvider appConfigsProvider;
    NotificationsPresenter notificationsPresenter;
    Cursor<AppearanceSettings.Colors> appColorsCursor;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.pager)
    ViewPager mViewPager;
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    private Drawable navigationIcon;
    private MapPagerAdapter mPagerAdapter;

    /**
     * Insertion order is kept, so lookups return items in feature order; an id seen twice keeps
     * its first position but holds the later item.
     */
    private Map<String, Parcelable> itemsMap = new LinkedHashMap<>();

    public static InteractiveMapFeatureFragment create(Feature feature) {
        return new InteractiveMapFeatureFragmentBuilder(feature.id(), feature.name()).build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pager;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per fragment rather than per view, and on the child fragment manager so the
        // map pages belong to this fragment; the no_name string titles maps without a title.
        mPagerAdapter = new MapPagerAdapter(getChildFragmentManager(), getString(R.string.no_name));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewPager.setAdapter(mPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // Reads the colours once from the cursor's current state; nothing here reapplies them if
        // they change later.
        setupToolbar(appColorsCursor.getState());

        // The subscription is registered with addOnDestroyViewSubscription, tying it to this
        // view's lifetime.
        addOnDestroyViewSubscription(appConfigsProvider.appStageConfigUpdates().subscribe(appStageConfig -> {
            // The index is rebuilt before the pages are set so that links requested by new pages
            // resolve against the current config.
            fillItemsMap(appStageConfig);

            // Assumes featureId names an InteractiveMapFeature; any other feature type makes this
            // cast throw.
            InteractiveMapFeature interactiveMapFeature = (InteractiveMapFeature)appStageConfig.data.getFeatureById(featureId);
            if(interactiveMapFeature == null || interactiveMapFeature.maps == null || interactiveMapFeature.maps.isEmpty()) {
                mProgressLayout.switchState(ProgressLayout.State.ERROR);
            } else {
                // Sorts the feature's own list in place, so the config object's map order changes
                // too.
                Collections.sort(interactiveMapFeature.maps,new DataUtils.PriorityComparator());
                mPagerAdapter.setItems(interactiveMapFeature.maps);
                // Run again so the tabs are rebuilt with the titles of the newly set pages.
                mTabLayout.setupWithViewPager(mViewPager);
            }
        }));
    }

    @Override
    public void onStart() {
        super.onStart();

        // inside a guide activity the navigation icon is a back arrow, not a notification badge
        if(!(getBaseActivity() instanceof GuideActivity)) {
            // The callback casts navigationIcon, which relies on getNavigationDrawerIcon having
            // returned a NotificationDrawableWrapper; setupToolbar runs in onViewCreated, before
            // onStart, so the icon is already set.
            notificationsPresenter.attachView(new NotificationsPresenter.SimpleView() {
                @Override
                public void hasNewNotificationsOrMessages(int i) {
                    ((NotificationDrawableWrapper) navigationIcon).setNotificationsAmount(i);
                }
            });
        }
    }

    @Override
    public void onStop() {
        // Detaches even inside a GuideActivity, where onStart never attached a view.
        notificationsPresenter.detachView();
        super.onStop();
    }

    private void setupToolbar(AppearanceSettings.Colors colors) {
        mTabLayout.setBackgroundColor(colors.background());
        // Normal and selected tab text share one colour, so only the indicator marks the selected
        // tab.
        mTabLayout.setTabTextColors(colors.foreground(), colors.foreground());
        mTabLayout.setSelectedTabIndicatorColor(colors.foreground());

        mToolbar.setBackgroundColor(colors.background());
        mToolbar.setTitle(getTitle(getActivity()));
        mToolbar.setTitleTextColor(colors.text());

        if(getBaseActivity() instanceof GuideActivity) {
            navigationIcon = Utils.tintedDrawable(getActivity(), R.drawable.ic_arrow_back, colors.foreground());
            // In a guide activity the arrow closes this fragment instead of opening a drawer.
            mToolbar.setNavigationOnClickListener(v -> closeFragment());
        } else {
            navigationIcon = Utils.getNavigationDrawerIcon(getActivity());
            android.support.v4.graphics.drawable.DrawableCompat.setTint(navigationIcon, colors.foreground());
        }
        mToolbar.setNavigationIcon(navigationIcon);

        getBaseActivity().setSupportActionBar(mToolbar);

        MenuTint.colorIcons(mToolbar, colors.foreground());
    }

    /**
     * Only speakers, sponsors, bookmarkable schedule sessions and exhibitors are indexed; other
     * feature types add nothing. The map is cleared first, so items that leave the config stop
     * resolving. If two of these share an id, the one from the later feature wins.
     */
    private void fillItemsMap(AppStageConfig config) {
        itemsMap.clear();
        for(Feature feature : config.data.features) {
            if(feature instanceof SpeakersFeature) {
                for(Speaker speaker : ((SpeakersFeature) feature).getItems()) {
                    itemsMap.put(speaker.id, speaker);
                }
            } else
                if(feature instanceof SponsorsFeature) {
                for(Sponsor sponsor : ((SponsorsFeature) feature).getItems()) {
                    itemsMap.put(sponsor.id, sponsor);
                }
            } else
                if(feature instanceof ScheduleFeature) {
                for(Session session : ((ScheduleFeature) feature).getBookmarkableItems()) {
                    itemsMap.put(session.id, session);
                }
            } else
                if(feature instanceof ExhibitorsFeature) {
                for(Exhibitor exhibitor : ((ExhibitorsFeature) feature).getItems()) {
                    itemsMap.put(exhibitor.id, exhibitor);
                }
            }
        }
    }

    @Override
    public String getTitle(Context context) {
        return featureName;
    }

    @Override
    public List<Parcelable> getItemsById(List<String> ids) {
        // An empty request returns the shared immutable empty list without walking the index.
        return ids.size() == 0 ? Collections.emptyList() : filterItemsByIds(ids);
    }

    /**
     * Walks the index rather than the ids, so results follow index order, duplicate ids collapse
     * and unknown ids are dropped; for example ids [b, a, b, x] with index order a, b gives [a,
     * b].
     */
    private List<Parcelable> filterItemsByIds(List<String> ids) {
        Set<String> idSet = new HashSet<>(ids);

        List<Parcelable> filtered = new ArrayList<>(ids.size());
        for(Map.Entry<String, Parcelable> entry : itemsMap.entrySet()) {
            if(idSet.contains(entry.getKey())) {
                filtered.add(entry.getValue());
            }
        }
        return filtered;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    /**
     * Until setItems is called the pager reports zero pages, so nothing is built before the first
     * config update arrives.
     */
    private static class MapPagerAdapter extends FragmentStatePagerAdapter {
        private final String defaultTitle;
        private List<InteractiveMap> items;

        public MapPagerAdapter(FragmentManager fm, String defaultTitle) {
            super(fm);
            this.defaultTitle = defaultTitle;
        }

        public void setItems(List<InteractiveMap> items) {
            this.items = items;
            // Lets the pager and the tabs attached to it pick up the new page count and titles.
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            InteractiveMap interactiveMap = items.get(position);
            // A fresh page is built from the map each time the pager asks for a position.
            return new InteractiveMapFragmentBuilder(interactiveMap).build();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            InteractiveMap map = items.get(position);
            String title = map.title;
            // Both null and empty titles fall back to the default title.
            return TextUtils.isEmpty(title) ? defaultTitle : title;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }
    }

}
