/*
 * Lets the user pick which place groups filter the map, showing them in a list and counting how
 * many places pass the current selection. MapFiltersFragmentBuilder.injectArguments fills the
 * group, place and filter-data fields from the fragment arguments. setupFilterViews then builds
 * the adapter over filterData.filteredGroups. onGroupClick edits that same set, which
 * getResultCount and the base class read through getFilter. Each click ends with updateApplyButton
 * so the base class can refresh its apply control.
 */
package com.brivivel.android.app.fragments.guide;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.MapGroupsAdapter;
import com.brivivel.android.app.fragments.guide.filter.BaseFilterFragment;
import com.brivivel.android.app.fragments.guide.filter.FilterData;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class MapFiltersFragment extends BaseFilterFragment {

    private MapGroupsAdapter mGroupsAdapter;

    /**
     * These fields are package-private so the builder's injectArguments can assign them directly,
     * and all three must be set before setupFilterViews or getResultCount runs.
     */
    ArrayList<Group> groups;
    PlacesFilterData filterData;
    ArrayList<Place> places;

    @Override
    protected FilterData getFilter() {
        return getPlacesFilterData();
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.recyclerview;
    }

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    protected PlacesFilterData getPlacesFilterData() {
        return filterData;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The decoration is given 50dp converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 50)));
    }

    @Override
    protected void setupFilterViews() {
        // onGroupClick edits filteredGroups and then calls notifyDataSetChanged on this adapter so
        // rows redraw with the new selection.
        mGroupsAdapter = new MapGroupsAdapter(getActivity(), filterData.filteredGroups);
        mRecyclerView.setAdapter(mGroupsAdapter);
        final Group allGroup = Group.all(getActivity());
        // Copying into a new list keeps the groups argument unchanged while the all row goes to
        // index 0, so adapter items are the all row followed by every group in order.
        List<Group> list = new LinkedList<>(groups);
        list.add(0, allGroup);
        mGroupsAdapter.setOnItemClickListener(this::onGroupClick);
        mGroupsAdapter.swap(list);
    }

    @Override
    protected int getResultCount() {
        int i = 0;
        // Counts places that pass filterData.check, so with an empty selection every place counts.
        for (Place place : places) {
            if (filterData.check(place)) {
                i++;
            }
        }
        return i;
    }

    public void onGroupClick(Group group) {
        // A click toggles the id, so a second click on the same row removes it again.
        boolean add = !filterData.filteredGroups.contains(group.id);
        if (add) {
            filterData.filteredGroups.add(group.id);
        } else {
            filterData.filteredGroups.remove(group.id);
        }

        final List<Group> allGroups = mGroupsAdapter.getItems();
        // Selecting the all row adds the id of every adapter item, its own included, and
        // deselecting it clears the whole set.
        if (group.id.equals("id_all")) {
            if (add) {
                for (Group g : allGroups) {
                    filterData.filteredGroups.add(g.id);
                }
            } else {
                filterData.filteredGroups.clear();
            }
        } else {
            // Adapter items are the all row plus the groups, so size minus one is the number of
            // real groups. Example with four items: picking the third group gives 3 ids, 3 == 4 -
            // 1, so "id_all" is added. Deselecting one group then leaves 3 ids including "id_all",
            // which fails this check, so "id_all" is removed.
            if (filterData.filteredGroups.size() == allGroups.size() - 1 && !filterData.filteredGroups.contains("id_all")) {
                filterData.filteredGroups.add("id_all");
            } else {
                filterData.filteredGroups.remove("id_all");
            }
        }
        mGroupsAdapter.notifyDataSetChanged();
        updateApplyButton();
    }

    public static class PlacesFilterData implements FilterData {
        /**
         * Holds the selected group ids, possibly including the marker "id_all", and an empty set
         * means no filtering.
         */
        public Set<String> filteredGroups = new HashSet<>();

        @Override
        public int appliedFilters() {
            // Counts every selected id except "id_all", so {"id_all", "a", "b"} gives 2.
            int count = 0;
            final ArrayList<String> groupsList = new ArrayList<>(filteredGroups);
            for (int i = 0; i < groupsList.size(); i++) {
                if (!groupsList.get(i).equals("id_all")) {
                    count++;
                }
            }
            return count;
        }

        @Override
        public boolean isEmpty() {
            return filteredGroups.isEmpty();
        }

        @Override
        public void clear() {
            filteredGroups.clear();
        }

        public boolean check(Place place) {
            // With nothing selected, every place passes.
            if (isEmpty()) {
                return true;
            } else {
                String groupId = place.getGroupId();
                // A null or empty group id is matched as "id_uncategorized", so such places pass
                // only when that id is selected.
                if (TextUtils.isEmpty(groupId)) {
                    groupId = "id_uncategorized";
                }
                return filteredGroups.contains(groupId);
            }
        }

        /**
         * createFromParcel fills a fresh instance through
         * PlacesFilterDataParcelablePlease.readFromParcel, the counterpart of writeToParcel below.
         */
        public static final Parcelable.Creator<PlacesFilterData> CREATOR = new Parcelable.Creator<PlacesFilterData>() {
            @Override
            public PlacesFilterData createFromParcel(Parcel in) {
                PlacesFilterData value = new PlacesFilterData();
                PlacesFilterDataParcelablePlease.readFromParcel(value, in);
                return value;
            }

            @Override
            public PlacesFilterData[] newArray(int size) {
                return new PlacesFilterData[size];
            }
        };

        @Override
        public int describeContents() {
            // A return of 0 declares that the parcel carries no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            PlacesFilterDataParcelablePlease.writeToParcel(this, dest, flags);
        }
    }
}
