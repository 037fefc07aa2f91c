/*
 * Lets the user search the app's content and pick one result as a note's tag. The presenter is
 * attached in onStart and detached in onStop. Once its search engine exists, the fragment feeds it
 * query updates from searchObs. Results are narrowed to Bookmarkable items before display. A click
 * on one that is also Parcelable hands it to the target fragment's onActivityResult with RESULT_OK
 * and closes this screen, so a target fragment must be set for a click to do anything.
 */
package com.brivivel.android.app.fragments.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.SearchAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.Bookmarkable;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.SearchEngine;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.search.SearchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks the item a note is about (a session, speaker, exhibitor, attendee...) with the app's
 * search. The chosen item goes back to the target fragment as the {@link #RESULT_TAG} extra.
 */
public class AddTagFragment extends AbstractSearchableFragment<SearchView>
        implements GlobalSearchPresenter.View, AppStageInjectable {

    /**
     * Extra key of the chosen item in the Intent given to the target fragment.
     */
    public static final String RESULT_TAG = "AddTagFragment.RESULT_TAG";

    /**
     * Set through injectMembers.
     */
    GlobalSearchPresenter presenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.empty_text)
    TextView emptyText;

    private SearchAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment rather than per view, so the items last set are shown again
        // when the view is rebuilt.
        adapter = new SearchAdapter(getActivity());
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_add_tag;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().setSupportActionBar(toolbar);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new TwoWayDividerDecoration(
                getActivity(), R.drawable.divider_guide_section_header,
                0, R.drawable.divider_guide_list, 1));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The view is attached first so the presenter has a view for the callbacks that follow,
        // including onSearchEngineCreated.
        presenter.attachView(this);
        presenter.createSearchEngine(getBaseActivity());
    }

    @Override
    public void onStop() {
        // Detached before super.onStop, so no result reaches this view once it is stopping.
        presenter.detachView();
        super.onStop();
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    private void onItemClick(Object item) {
        // only the items a note can be about are tags
        if (item instanceof Bookmarkable && item instanceof Parcelable && getTargetFragment() != null) {
            final Intent data = new Intent();
            data.putExtra(RESULT_TAG, (Parcelable) item);
            // The target is called directly rather than through an activity result, so it receives
            // the tag before this fragment closes.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
            Utils.hideKeyboard(getActivity(), recyclerView);
            closeFragment();
        }
    }

    /**
     * Keeps the Bookmarkable items in their order and drops the rest. For example, [session, a
     * String, speaker] becomes [session, speaker].
     */
    private static List<Object> taggable(List<Object> items) {
        final List<Object> result = new ArrayList<>(items.size());
        for (Object item : items) {
            if (item instanceof Bookmarkable) {
                result.add(item);
            }
        }
        return result;
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        toolbar.setBackgroundColor(colors.background());
        toolbar.setTitleTextColor(colors.foreground());
    }

    @Override
    public void showProgress() {
        // Only the empty text is hidden; no spinner is shown.
        emptyText.setVisibility(View.GONE);
    }

    @Override
    public void onSearchResult(List<Object> result) {
        final List<Object> tags = taggable(result);
        adapter.setItems(tags);
        // When filtering leaves nothing, the empty text is shown with whatever text it last had.
        emptyText.setVisibility(tags.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSearchEmpty(String query) {
        adapter.setItems(Collections.emptyList());
        // With a blank query the empty view shows no message.
        emptyText.setText(TextUtils.isEmpty(query) ? "" : getString(R.string.no_results_found_for_s, query));
        emptyText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchEngineCreated(SearchEngine searchEngine) {
        // The presenter starts observing searchObs only once the engine exists; the engine itself
        // is not kept here.
        presenter.observeQueryUpdates(searchObs);
    }

    @Override
    public void onSearchError(Throwable e) {
        Utils.userError(getActivity(), e, getString(R.string.error), "Tag search failed");
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.add_tag);
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }
}
