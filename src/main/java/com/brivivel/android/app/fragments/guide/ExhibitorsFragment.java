/*
 * Shows a searchable list of exhibitors in a RecyclerView with sticky section headers and a fast
 * scroller. onCreate builds the adapter with the bookmark controller and a click handler.
 * onViewCreated adds decorations, the sticky layout manager and an empty-state observer. bindList
 * then sorts and loads the items, choosing between a flat list and grouped sections. Tapping an
 * exhibitor logs the view and switches to its detail content.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.ExhibitorsAdapter;
import com.brivivel.android.app.adapters.scrollviewprovider.CustomScrollerViewProvider;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.SearchableFeatureFragment;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.ExhibitorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.Collections;
import java.util.List;

public class ExhibitorsFragment extends SearchableFeatureFragment<Exhibitor, ExhibitorsFeature>
        implements AppStageInjectable {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.fastscroll)
    FastScroller fastScroller;

    /**
     * onCreate hands this reference to the adapter, so it needs its value before onCreate runs.
     */
    FollowBookmarkController bookmarkController;

    private ExhibitorsAdapter mExhibitorsAdapter;

    /**
     * Shared across binds so bindList can toggle the section bubble on the same provider the fast
     * scroller uses.
     */
    private CustomScrollerViewProvider scrollViewProvider = new CustomScrollerViewProvider();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_feature_favoritable;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fastscroll;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mExhibitorsAdapter = new ExhibitorsAdapter(getActivity(),
                bookmarkController);
        mExhibitorsAdapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Bookmark state is refreshed each time the view is created, so rows reflect changes made
        // while the view was gone.
        bookmarkController.updateBookmarks();

        mRecyclerView.setVerticalScrollBarEnabled(false);
        // Leaves 90dp of empty space below the last row so it can scroll clear of anything
        // covering the bottom of the list.
        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(),
                R.drawable.divider_guide_section_header, 1, R.drawable.divider_guide_list));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputes the pinned header on every scroll step, using the adapter's sections
                // to decide which header is on top.
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mExhibitorsAdapter);
            }
        });

        mRecyclerView.setLayoutManager(createStickyLayoutManager(mRecyclerView, mExhibitorsAdapter));
        // Lets the base class switch to its empty-state view whenever the adapter's data changes.
        mExhibitorsAdapter.registerAdapterDataObserver(createEmptyStateObserver(mExhibitorsAdapter));
    }

    @Override
    public void bindList(List<Exhibitor> items, ExhibitorsFeature feature) {

        // The adapter is attached lazily on the first bind, so the fast scroller is wired to the
        // list and given its provider once only.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mExhibitorsAdapter);
            fastScroller.setRecyclerView(mRecyclerView);
            fastScroller.setViewProvider(scrollViewProvider);
        }

        // A null or empty result clears the list rather than sorting nothing.
        if (items == null || items.isEmpty()) {
            mExhibitorsAdapter.setItems(Collections.emptyList());
        } else {
            DataUtils.SortedData sortedData = DataUtils.sortExhibitors(getActivity(),
                    items, feature);

            // a single manually ordered group is shown as a flat list without section bubbles
            if (sortedData.groups.size() == 1 && ((String) sortedData.groups.get(0)).equals("MANUAL")) {
                // The single group's list is passed directly, so the adapter gets plain rows with
                // no section headers.
                mExhibitorsAdapter.setItems((List) sortedData.data.get(sortedData.groups.get(0)));
                scrollViewProvider.setBubbleVisibility(false);
            } else {
                mExhibitorsAdapter.setItems(sortedData);
                scrollViewProvider.setBubbleVisibility(true);
            }

            // Short lists use the normal scrollbar. For example, 11 items hide the fast scroller,
            // while 12 or more show it and disable the scrollbar.
            if (sortedData.getTotalItemsCount() < 12) {
                mRecyclerView.setVerticalScrollBarEnabled(true);
                fastScroller.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVerticalScrollBarEnabled(false);
                fastScroller.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onItemClick(Exhibitor exhibitor) {
        // The detail view is reported before navigating, with this feature's id given as both the
        // source and the parent.
        getBaseActivity().getKeenHelper().reportObjectDetails(featureId,
                exhibitor.type,
                exhibitor.id,
                featureId, "feature");

        contentSwitcher().switchContent(ContentTypes.EXHIBITOR,
                ExhibitorParams.create(exhibitor));
    }

    @Override
    public void injectMembers(AppStageComponent injector) {
        // Lets the component fill this fragment's dependencies.
        injector.inject(this);
    }
}
