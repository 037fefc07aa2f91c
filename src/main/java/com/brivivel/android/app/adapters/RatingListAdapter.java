/*
 * Lists how many leaderboard points each action earns, one row per non-zero weight. The
 * constructor turns the weights into an ordered list of point and description pairs, and binding
 * only reads that list.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.requestademo.HubSettings;

import java.util.ArrayList;
import java.util.List;

public class RatingListAdapter extends RecyclerView.Adapter<RatingListAdapter.ViewHolder> {

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.points)
        TextView pointsTV;

        @BindView(R.id.description)
        TextView descriptionTV;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Fixed at construction. Rows appear in the order the weights are checked below, not the order
     * of the description array.
     */
    private List<Pair<Integer, String>> weightToDescriptionsList;

    public RatingListAdapter(Context context, HubSettings.LeaderboardWeights weights) {
        weightToDescriptionsList = new ArrayList<>();
        // Null weights leave the list empty, so the adapter shows no rows.
        if (weights == null) return;
        // The resource array needs at least seven entries. Each weight picks its text by a fixed
        // index, and the indices do not follow field order: photo uses 5, liked 4 and replied 3.
        String[] weightDescriptions = context.getResources().getStringArray(R.array.rating_description_list);

        // Zero weights are skipped, so actions that earn nothing get no row.
        if (weights.post != 0) {
            weightToDescriptionsList.add(new Pair<Integer, String>(weights.post, weightDescriptions[0]));
        }
        if (weights.photo != 0) {
            weightToDescriptionsList.add(new Pair<Integer, String>(weights.photo, weightDescriptions[5]));
        }
        if (weights.like != 0) {
            weightToDescriptionsList.add(new Pair<Integer, String>(weights.like, weightDescriptions[1]));
        }
        if (weights.reply != 0) {
            weightToDescriptionsList.add(new Pair<Integer, String>(weights.reply, weightDescriptions[2]));
        }
        if (weights.liked != 0) {
            weightToDescriptionsList.add(new Pair<Integer, String>(weights.liked, weightDescriptions[4]));
        }
        if (weights.replied != 0) {
            weightToDescriptionsList.add(new Pair<Integer, String>(weights.replied, weightDescriptions[3]));
        }
        if (weights.vote != 0) {
            weightToDescriptionsList.add(new Pair<Integer, String>(weights.vote, weightDescriptions[6]));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rating_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Points are shown with a leading plus, so a weight of 10 reads +10.
        holder.pointsTV.setText("+" + String.valueOf(weightToDescriptionsList.get(position).first));
        holder.descriptionTV.setText(weightToDescriptionsList.get(position).second);
    }

    @Override
    public int getItemCount() {
        return weightToDescriptionsList.size();
    }
}
