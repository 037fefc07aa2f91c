/*
 * Abstract base for fragments that show a query result list in the fragment_query layout, with
 * swipe-to-refresh and a progress layout bound as fields. The PARAM_ keys name argument entries
 * for subclasses and callers to share. After the base view setup, onViewCreated sets the refresh
 * indicator's colors.
 */
package com.brivivel.android.app.fragments.base;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.widget.ProgressLayout;

public abstract class BaseQueryFragment extends BaseAppFragment {
    public static final String PARAM_ARG = "BaseQueryFragment.PARAM_ARG";
    public static final String PARAM_ID = "BaseQueryFragment.PARAM_ID";
    public static final String PARAM_FEATURE_NAME = "BaseQueryFragment.PARAM_FEATURE_NAME";
    public static final String PARAM_FEATURE_ID = "BaseQueryFragment.PARAM_FEATURE_ID";
    public static final String PARAM_ICON = "BaseQueryFragment.PARAM_ICON";
    public static final String PARAM_TYPE = "BaseQueryFragment.PARAM_TYPE";

    @BindView(R.id.list) protected ListView mListView;
    @BindView(R.id.swipe_layout) protected SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progress_layout) protected ProgressLayout mProgressLayout;

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // The swipe layout must already be bound here, or this call throws a NullPointerException.
        mSwipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue,
                R.color.appearance_green, R.color.appearance_yellow, R.color.appearance_red);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_query;
    }

    /**
     * Empty default, so subclasses override it only when they react to a selected query type.
     */
    public void onQuerySelected(KeenHelper keenHelper, String type) {
    }
}
