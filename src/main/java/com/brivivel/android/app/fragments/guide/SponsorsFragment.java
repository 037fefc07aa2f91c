/*
 * Lists a SponsorsFeature's sponsors in a RecyclerView with sticky section headers, dividers, a
 * fast scroller and an empty-state observer. The adapter is created once in onCreate.
 * onViewCreated configures the view, and bindList attaches the adapter on its first call and then
 * supplies sorted items. A click reports the opened object to the activity's Keen helper and
 * switches content to the sponsor details screen.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.SponsorsAdapter;
import com.brivivel.android.app.adapters.scrollviewprovider.CustomScrollerViewProvider;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.SearchableFeatureFragment;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SponsorParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.Collections;
import java.util.List;

public class SponsorsFragment extends SearchableFeatureFragment<Sponsor, SponsorsFeature>
        implements AppStageInjectable {

    @BindView(R.id.fastscroll)
    FastScroller fastScroller;

    /*package*/ FollowBookmarkController bookmarkController;

    protected @BindView(R.id.recycler_view) RecyclerView mRecyclerView;

    private SponsorsAdapter mSponsorsAdapter;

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
        // bookmarkController is read here, so it has to be set before onCreate. The adapter lives
        // as long as the fragment and is reused when the view is recreated.
        mSponsorsAdapter = new SponsorsAdapter(getActivity(), bookmarkController);
        mSponsorsAdapter.setOnItemClickListener(sponsor -> onSponsorClick(sponsor));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The scrollbar starts off; bindList turns it on for short lists.
        mRecyclerView.setVerticalScrollBarEnabled(false);
        // Adds 90 dp of space, converted to pixels for the screen density, as an item decoration.
        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(), R.drawable.divider_guide_section_header,
                1,
                R.drawable.divider_guide_list));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // On every scroll event, the sticky header is updated from the adapter.
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mSponsorsAdapter);
            }
        });
        mRecyclerView.setLayoutManager(createStickyLayoutManager(mRecyclerView, mSponsorsAdapter));
        mSponsorsAdapter.registerAdapterDataObserver(createEmptyStateObserver(mSponsorsAdapter));

    }

    @Override
    public void bindList(List<Sponsor> items, SponsorsFeature feature) {
        // The adapter and fast scroller are wired only when this RecyclerView has no adapter yet;
        // later calls just replace the items.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mSponsorsAdapter);
            fastScroller.setRecyclerView(mRecyclerView);
            fastScroller.setViewProvider(scrollViewProvider);
        }

        // The level is shown only when the feature does not group its sponsors.
        mSponsorsAdapter.setShowLevel(!feature.isGrouped());
        // A null or empty list clears the adapter, and the scrollbar, fast scroller and bubble
        // keep their previous state.
        if (items == null || items.isEmpty()) {
            mSponsorsAdapter.setItems(Collections.emptyList());
        } else {
            final DataUtils.SortedData<Sponsor> sorted = DataUtils.sortSponsors(getActivity(), items, feature);

            // a single manual group is shown as a flat list without the scroll bubble
            if (sorted.groups.size() == 1 && sorted.groups.get(0).equals("MANUAL")) {
                // The single group's name is the key into sorted.data, giving that group's
                // sponsors as a plain list.
                List<Sponsor> sortedElements = sorted.data.get(sorted.groups.get(0));
                mSponsorsAdapter.setItems(sortedElements);
                scrollViewProvider.setBubbleVisibility(false);
            } else {
                // Several groups, or one group not named MANUAL, pass the whole sorted data so the
                // adapter keeps the group sections.
                mSponsorsAdapter.setItems(sorted);
                scrollViewProvider.setBubbleVisibility(true);
            }


            // The total counts items across all groups. For example, 11 sponsors keep the plain
            // scrollbar and hide the fast scroller, while 12 hide the scrollbar and show the fast
            // scroller.
            if (sorted.getTotalItemsCount() < 12) {
                mRecyclerView.setVerticalScrollBarEnabled(true);
                fastScroller.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVerticalScrollBarEnabled(false);
                fastScroller.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onSponsorClick(Sponsor sponsor) {
        // featureId is passed in two argument positions, together with the sponsor's type and id
        // and the literal source "feature".
        getBaseActivity().getKeenHelper()
                .reportObjectDetails(featureId, sponsor.type, sponsor.id, featureId, "feature");

        // Navigation carries the clicked sponsor inside SponsorParams, which
        // SponsorDetailsFragment reads in its onCreate.
        contentSwitcher().switchContent(ContentTypes.SPONSOR,
                SponsorParams.create(sponsor));
    }

    @Override
    public void injectMembers(AppStageComponent c) {
        c.inject(this);
    }
}
