/*
 * Shows Track filters as checkable rows. The checkbox icon and click handling come from
 * CheckableFilterAdapter, and this class adds the track title and a coloured track circle.
 * Selection is matched by track id against the set given to the constructor, and the "id_all"
 * entry is reported as the all item.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.CheckableFilterAdapter;
import com.brivivel.android.app.adapters.base.FilterViewHolder;
import com.brivivel.android.app.model.features.items.Track;
import com.brivivel.android.app.widget.TracksStrokesView;

import java.util.Set;

public class TracksAdapter extends CheckableFilterAdapter<Track, TracksAdapter.TrackViewHolder> {

    public TracksAdapter(Context context, Set<String> selectedFilters) {
        super(context, selectedFilters);
    }

    @Override
    public TrackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrackViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_item_track, parent, false));
    }

    @Override
    public void onBindViewHolder(TrackViewHolder holder, int position) {
        // The superclass runs first so the checkbox drawable and click listener are in place
        // before the title and colour are set.
        super.onBindViewHolder(holder, position);

        final Track item = getItem(position);

        holder.setText(item.title);

        // The "id_all" and "id_none" entries are not real tracks and show no colour circle. Any
        // other track shows one circle coloured by parseColor.
        if ("id_all".equals(item.id) || "id_none".equals(item.id)) {
            holder.tracksView.setVisibility(View.GONE);
        } else {
            holder.tracksView.setVisibility(View.VISIBLE);
            holder.tracksView.setTrackColors(new int[] {item.parseColor()});
        }
    }

    @Override
    protected String getItemKey(Track track) {
        // The track id is the key looked up in the selected-filter set.
        return track.id;
    }

    @Override
    protected boolean isAllItem(Track track) {
        return "id_all".equals(track.id);
    }

    /**
     * Adds the track circle view to the filter-name binding inherited from FilterViewHolder.
     */
    static class TrackViewHolder extends FilterViewHolder {

        @BindView(R.id.track_circle) TracksStrokesView tracksView;

        TrackViewHolder(View itemView) {
            super(itemView);
        }
    }
}
