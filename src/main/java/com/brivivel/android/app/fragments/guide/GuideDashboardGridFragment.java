/*
 * Shows one page of the tile grid. newInstance keeps the page's start index in the fragment
 * arguments. When the view is created, the fragment subscribes to the application config, cuts the
 * feature list down to that page and swaps the page into the grid adapter on the main thread. The
 * subscription is registered to end with the view. A tapped tile is opened through the dashboard's
 * shared openFeature.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.FeaturesGridAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.GuideDashboardGridView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * One page of the guide's tile home screen: the tiles of up to nine features of the event,
 * starting at the page's offset in the feature list.
 */
public class GuideDashboardGridFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Arguments key of the page's start index; arguments are kept by the fragment manager, so the
     * offset survives recreation.
     */
    private static final String PARAM_OFFSET = "GuideDashboardGridFragment.PARAM_OFFSET";

    /** Tiles on a page. */
    static final int PAGE_SIZE = 9;

    /**
     * The grid view is created with this adapter in onViewCreated, and click positions are
     * resolved against it.
     */
    @BindView(R.id.grid) GuideDashboardGridView mGridView;

    /**
     * Source of the application config whose features fill the page; set by injection through
     * injectMembers.
     */
    HoustonProvider houstonProvider;

    private FeaturesGridAdapter mAdapter;

    /**
     * Instances built without this factory have no arguments, and onViewCreated would then fail
     * reading the offset.
     */
    public static GuideDashboardGridFragment newInstance(int offset) {
        final Bundle args = new Bundle();
        args.putInt(PARAM_OFFSET, offset);

        final GuideDashboardGridFragment fragment = new GuideDashboardGridFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_guide_dashboard_grid;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mAdapter = new FeaturesGridAdapter(getActivity());
        mGridView.setAdapter(mAdapter);

        // Read once per view; a config emitted later is paged with the same offset.
        final int offset = getArguments().getInt(PARAM_OFFSET);
        // Each emitted config replaces the page's contents, so feature changes show without
        // recreating the fragment.
        addOnDestroyViewSubscription(houstonProvider.getApplicationConfig()
                .map(config -> page(Utils.<Feature>emptyIfNull(config.data.features), offset))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mAdapter::swap,
                        error -> Timber.e(error, "can not show the guide features from %d", offset)));
    }

    /**
     * Example: with 20 features, offset 18 gives the 2 items at 18 and 19, and offset 27 gives an
     * empty page. The slice is copied because subList stays a view backed by the config's own
     * list.
     */
    private static List<Feature> page(List<Feature> features, int offset) {
        if (offset >= features.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(features.subList(offset, Math.min(offset + PAGE_SIZE, features.size())));
    }

    @OnItemClick(R.id.grid)
    void featureClick(int position) {
        GuideDashboardFragment.openFeature(getBaseActivity(), mAdapter.getItem(position));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
