/*
 * Shows speakers as a scrollable list with sticky section headers, a fast scroller and bookmark
 * state. onCreate builds one adapter with a click handler. onViewCreated adds decorations, the
 * sticky-header scroll hook, the layout manager and an empty-state observer to that adapter. Each
 * bindList call groups the incoming speakers, then picks a flat or sectioned layout and a scroll
 * indicator. bookmarkController is read in onCreate and onResume, so it must be set before they
 * run.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.SpeakersAdapter;
import com.brivivel.android.app.adapters.scrollviewprovider.CustomScrollerViewProvider;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.SearchableFeatureFragment;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.SpeakerParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.futuremind.recyclerviewfastscroll.FastScroller;

import java.util.List;

public class SpeakersFragment extends SearchableFeatureFragment<Speaker, SpeakersFeature>
        implements AppStageInjectable {

    @BindView(R.id.fastscroll) FastScroller fastScroller;
    @BindView(R.id.recycler_view) protected RecyclerView mRecyclerView;

    private SpeakersAdapter mSpeakersAdapter;

    /**
     * Kept as a field so that bindList can switch the fast scroller's bubble on or off to match
     * the grouping.
     */
    private CustomScrollerViewProvider scrollViewProvider = new CustomScrollerViewProvider();

    /**
     * The same instance is handed to the adapter and refreshed in onResume, so the rows and this
     * fragment share one bookmark state.
     */
    FollowBookmarkController bookmarkController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is built here, before any view exists, so onViewCreated can pass it to the
        // layout manager, the scroll hook and the observer.
        mSpeakersAdapter = new SpeakersAdapter(getActivity(), bookmarkController);
        mSpeakersAdapter.setOnItemClickListener(this::onSpeakerClick);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_feature_favoritable;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fastscroll;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.addItemDecoration(
                new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 90)));
        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(
                getActivity(), R.drawable.divider_guide_section_header,
                1,
                R.drawable.divider_guide_list));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The sticky header is recomputed on every scroll event from the adapter's current
                // sections.
                mStickyHeaderLayout.doTheStickyThing(recyclerView, mSpeakersAdapter);
            }
        });

        mRecyclerView.setLayoutManager(createStickyLayoutManager(mRecyclerView, mSpeakersAdapter));
        // The observer is registered on the adapter, so the empty state follows every later
        // setItems call.
        mSpeakersAdapter.registerAdapterDataObserver(
                createEmptyStateObserver(mSpeakersAdapter));
    }

    @Override
    public void bindList(List<Speaker> speakers, SpeakersFeature feature) {
        // The adapter and fast scroller are attached only on the first bind. Later binds reuse
        // them and just replace the items.
        if (mRecyclerView.getAdapter() == null) {
            mRecyclerView.setAdapter(mSpeakersAdapter);
            fastScroller.setRecyclerView(mRecyclerView);
            fastScroller.setViewProvider(scrollViewProvider);
        }

        DataUtils.SortedData<Speaker> s = DataUtils.groupSpeakers(getActivity(), speakers, feature);

        // If grouping yields the single group "MANUAL", the list is shown flat with no section
        // bubble. Any other result, such as groups "A" and "B", is shown in sections with the
        // bubble.
        if (s.groups.size() == 1 && s.groups.get(0).equals("MANUAL")) {
            mSpeakersAdapter.setItems(s.data.get(s.groups.get(0)));
            scrollViewProvider.setBubbleVisibility(false);
        } else {
            mSpeakersAdapter.setItems(s);
            scrollViewProvider.setBubbleVisibility(true);
        }

        // With 11 items the fast scroller is hidden and the normal scroll bar is shown. From 12
        // items up it is the reverse, so only one indicator is ever visible.
        if (s.getTotalItemsCount() < 12) {
            mRecyclerView.setVerticalScrollBarEnabled(true);
            fastScroller.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVerticalScrollBarEnabled(false);
            fastScroller.setVisibility(View.VISIBLE);
        }
    }

    private void onSpeakerClick(Speaker speaker) {
        // The speaker open is reported with featureId in both id slots and the "feature" label,
        // then the view switches to the speaker.
        getBaseActivity().getKeenHelper().reportObjectDetails(
                featureId,
                speaker.type,
                speaker.id,
                featureId,
                "feature"
        );
        contentSwitcher().switchContent(
                ContentTypes.SPEAKER,
                SpeakerParams.create(speaker));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Bookmarks may have changed while the fragment was paused, so their state is refreshed
        // first and then every row is redrawn.
        bookmarkController.updateBookmarks();
        mSpeakersAdapter.notifyDataSetChanged();
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
