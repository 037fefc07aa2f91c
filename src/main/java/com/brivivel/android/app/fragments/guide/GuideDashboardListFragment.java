/*
 * Lists every feature of the event below the event header. When the view is created, it sets up
 * the list adapter and subscribes to two streams, both ending with the view. Appearance state
 * builds the header through GuideDashboardFragment.createHeaderContent. Each application config
 * replaces the adapter's feature list. Taps open features through the same openFeature used by the
 * tile pages.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.FeaturesGuideListAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.header.HeaderView;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Home screen of the guide in list mode: the event's header over the list of its features.
 */
public class GuideDashboardListFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Set by view binding; its content comes from the appearance subscription and can be null
     * until the appearance is known.
     */
    @BindView(R.id.header_view) HeaderView mHeaderView;
    @BindView(R.id.list) ListView mListView;

    /**
     * Both are set by injection through injectMembers before the view is created.
     */
    HoustonProvider houstonProvider;
    Cursor<AppearanceSettings.State> appearanceCursor;

    private FeaturesGuideListAdapter mAdapter;

    /**
     * Takes no arguments; the full feature list is shown, without paging.
     */
    public static GuideDashboardListFragment newInstance() {
        return new GuideDashboardListFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guide_dashboard_list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The adapter must exist before the config subscription and item clicks use it.
        mAdapter = new FeaturesGuideListAdapter(getActivity());
        mListView.setAdapter(mAdapter);

        // A null header content leaves the header empty; createHeaderContent returns null until
        // the appearance and a context are available.
        addOnDestroyViewSubscription(RxStore.asObservable(appearanceCursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> mHeaderView.setContent(
                        GuideDashboardFragment.createHeaderContent(getActivity(), state))));

        // A null feature list becomes an empty list, and it is copied so the adapter does not
        // share the config's list.
        addOnDestroyViewSubscription(houstonProvider.getApplicationConfig()
                .map(config -> new ArrayList<>(Utils.<Feature>emptyIfNull(config.data.features)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mAdapter::swap,
                        error -> Timber.e(error, "can not show the guide features")));
    }

    @OnItemClick(R.id.list)
    void featureClick(int position) {
        GuideDashboardFragment.openFeature(getBaseActivity(), mAdapter.getItem(position));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
