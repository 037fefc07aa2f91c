/*
 * Lets the user choose schedule tracks and counts how many sessions the choice would keep. The
 * track list shows an "All" row first, and onTrackClick keeps the selected id set, including the
 * special "id_all", consistent. ScheduleFilterData is the parcelable selection shared with the
 * list screen; it checks full sessions by track id and stripped sessions by bit index into
 * allTracks.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.TracksAdapter;
import com.brivivel.android.app.model.features.items.Session;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ScheduleFiltersFragment extends BaseFilterFragment {

    /**
     * Filled by ScheduleFiltersFragmentBuilder.injectArguments; the order of allTracks gives each
     * stripped session's bit meaning.
     */
    ArrayList<StrippedSession> allSessions;
    ArrayList<Track> allTracks;

    ScheduleFilterData filterData;

    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    private TracksAdapter mTracksAdapter;

    @Override
    protected FilterData getFilter() {
        return getScheduleFilterData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new BottomItemSpaceDecoration(Utils.dipToPixels(getActivity(), 50)));
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.recyclerview;
    }

    protected ScheduleFilterData getScheduleFilterData() {
        return filterData;
    }

    @Override
    protected void setupFilterViews() {
            mRecyclerView.setVisibility(View.VISIBLE);
            // The adapter gets the live selection set, so changes made in onTrackClick show after
            // notifyDataSetChanged.
            mTracksAdapter = new TracksAdapter(getActivity(),filterData.filteredTracks);
            mRecyclerView.setAdapter(mTracksAdapter);
            if(allTracks != null && !allTracks.isEmpty()) {
                // The "All" pseudo-track goes at position 0 of a copy, leaving allTracks itself
                // unchanged.
                final Track all = Track.all(getActivity());
                List<Track> tracks = new LinkedList<>(allTracks);
                tracks.add(0, all);
                mTracksAdapter.setOnItemClickListener(this::onTrackClick);
                mTracksAdapter.swap(tracks);
            } else {
                // With no tracks, only an alert is shown and no click listener is set.
                Utils.showAlert(getActivity(), getString(R.string.empty));
            }
    }

    @Override
    protected int getResultCount() {
        int size = 0;
        for(StrippedSession session : allSessions) {
            if(filterData.check(session, allTracks)) size++;
        }
        return size;
    }

    public static class ScheduleFilterData implements FilterData {

        /**
         * Holds selected track ids, which may include the pseudo ids "id_all" and "id_none".
         */
        public Set<String> filteredTracks = new HashSet<>();

        @Override
        public int appliedFilters() {
            // "id_all" is not counted as a filter: {id_all, A, B} gives 2.
            int size = 0;
            List<String> trackList = new ArrayList<>(filteredTracks);
            for (int i = 0; i < trackList.size(); i++) {
                if (!trackList.get(i).equals("id_all")) {
                    size++;
                }
            }
            return size;
        }

        @Override
        public boolean isEmpty() {
            return filteredTracks.isEmpty();
        }

        @Override
        public void clear() {
            filteredTracks.clear();
        }

        /**
         * An empty selection keeps everything; a session without tracks passes only if "id_none"
         * is selected; otherwise one shared track is enough, so filter {A} keeps a session on [B,
         * A].
         */
        public boolean check(Session session) {
            if (this.isEmpty()) return true;
            if (!session.hasTracks() && filteredTracks.contains("id_none")) {
                return true;
            }
            for (String trackId : session.track) {
                if (filteredTracks.contains(trackId)) {
                    return true;
                }
            }
            return false;
        }

        public boolean check(StrippedSession session, ArrayList<Track> allTracks) {
            if (this.isEmpty()) return true;
            // A zero bit length counts as a session without tracks.
            if (session.trackMap.bitLength() == 0 && filteredTracks.contains("id_none")) {
                return true;
            }
            // Bit i stands for allTracks.get(i); for example, a session with bits 1 and 2 set
            // passes if either of those tracks' ids is selected.
            for (int i = 0; i < session.trackMap.bitLength(); i++) {
                if (session.trackMap.testBit(i) && filteredTracks.contains(allTracks.get(i).id)) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Reading and writing both go through ScheduleFilterDataParcelablePlease, so the two must
         * stay in step.
         */
        public static final Parcelable.Creator<ScheduleFilterData> CREATOR = new Parcelable.Creator<ScheduleFilterData>() {
            @Override
            public ScheduleFilterData createFromParcel(Parcel in) {
                return read(in);
            }

            @Override
            public ScheduleFilterData[] newArray(int size) {
                return new ScheduleFilterData[size];
            }

            public ScheduleFilterData read(Parcel in) {
                ScheduleFilterData filterData =
                        new ScheduleFilterData();
                ScheduleFilterDataParcelablePlease.readFromParcel(filterData, in);
                return filterData;
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ScheduleFilterDataParcelablePlease.writeToParcel(this, dest, flags);
        }
    }

    public void onTrackClick(final Track track) {
        // Toggles the clicked id, then makes "id_all" agree with the rest of the selection.
        boolean add = !filterData.filteredTracks.contains(track.id);
        if (add) {
            filterData.filteredTracks.add(track.id);
        } else {
            filterData.filteredTracks.remove(track.id);
        }

        // These are the adapter rows, including the "All" row at index 0.
        final List<Track> allTracks = mTracksAdapter.getItems();
        // Selecting "All" adds every row id, itself included; deselecting it clears the whole
        // selection.
        if (track.id.equals("id_all")) {
            if (add) {
                for (Track t : allTracks) {
                    filterData.filteredTracks.add(t.id);
                }
            } else {
                filterData.clear();
            }
        } else if (filterData.filteredTracks.size() == allTracks.size() - 1 && !filterData.filteredTracks.contains("id_all")) {
            filterData.filteredTracks.add("id_all");
        } else {
            filterData.filteredTracks.remove("id_all");
        }
        mTracksAdapter.notifyDataSetChanged();
        updateApplyButton();
    }
}
