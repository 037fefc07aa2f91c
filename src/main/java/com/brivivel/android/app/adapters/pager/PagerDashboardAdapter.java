/*
 * Only the number of features matters here. The list is copied, so later changes to the caller's
 * list do not change the page count.
 */
package com.brivivel.android.app.adapters.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brivivel.android.app.fragments.guide.GuideDashboardGridFragment;
import com.brivivel.android.app.model.features.base.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the dashboard features in grids of nine.
 */
public class PagerDashboardAdapter extends FragmentPagerAdapter {
    private List<Feature> mFeatures;

    public PagerDashboardAdapter(FragmentManager fm, List<Feature> features) {
        super(fm);
        mFeatures = new ArrayList<>(features);
    }
    @Override
    public Fragment getItem(int index) {
        // Each grid gets the index of its first feature, e.g. page 2 starts at feature 18.
        return GuideDashboardGridFragment.newInstance(index > 0 ? index * 9 : 0);
    }

    @Override
    public int getCount() {
        // Rounds size / 9 up: 18 features give 2 pages, 19 give 3, and an empty list gives 0.
        return mFeatures.size() % 9 == 0 ? mFeatures.size()/9 :  mFeatures.size()/9 + 1;
    }
}
