/*
 * Lists the sections of an about feature in a RecyclerView with dividers and opens a section's
 * detail screen on tap. The adapter is created once in onCreate and reattached whenever the view
 * is recreated. bindList, called with the feature and its sections, sorts them by priority, swaps
 * them into the adapter and rebinds the click handler to that feature.
 */
package com.brivivel.android.app.fragments.guide;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.guide.AboutAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.SearchableFeatureFragment;
import com.brivivel.android.app.model.features.guide.list.AboutFeature;
import com.brivivel.android.app.model.features.items.AboutSection;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AboutSectionParams;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.widget.decorators.DividerItemDecoration;

import java.util.Collections;
import java.util.List;

public class AboutListFragment extends SearchableFeatureFragment<AboutSection, AboutFeature> {

    public static AboutListFragment newInstance() {
        return new AboutListFragment();
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private AboutAdapter mAboutAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.recyclerview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here rather than in onViewCreated, so the same adapter and its data outlive a
        // recreated view.
        mAboutAdapter = new AboutAdapter(getActivity());
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        Drawable dividerDrawable = getResources().getDrawable(R.drawable.divider_guide_list);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(dividerDrawable));
        mRecyclerView.setAdapter(mAboutAdapter);
        // Watches adapter changes through the base class's empty-state observer.
        mAboutAdapter.registerAdapterDataObserver(createEmptyStateObserver(mAboutAdapter));
    }

    @Override
    public void bindList(List<AboutSection> items, AboutFeature contentObject) {
        // Replaced on every bind so taps always refer to the most recently bound feature.
        mAboutAdapter.setOnClicklListener(section -> {
            // Reports the tap first, then navigates; the feature name passed first becomes the
            // details screen title and the section title its heading.
            getBaseActivity().getKeenHelper()
                    .reportObjectDetails(contentObject.id(), section.type, section.id,
                            contentObject.id(), "feature");
            contentSwitcher()
                    .switchContent(ContentTypes.ABOUT_SECTION,
                            AboutSectionParams.create(contentObject.name(), contentObject.id(),
                                    section.title, section.id, false));
        });

        // Sorts the caller's list in place; a null list skips sorting and goes straight to swap.
        if (items != null) {
            Collections.sort(items, new DataUtils.PriorityComparator());
        }
        mAboutAdapter.swap(items);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
