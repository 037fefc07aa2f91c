/*
 * Shows the list of feature groups as selectable rows and tracks one selected row by both position
 * and feature id. setItemGroups swaps in a new list and tries to keep the current selection by id.
 * It falls back to the first row when that id is gone. A row click first calls the registered
 * listener and then moves the selection. Moving the selection redraws only the old and new rows,
 * and the selected row gets a tinted icon and a medium font.
 */
package com.brivivel.android.app.adapters.bookmarks;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.utils.FeaturesUtils;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class FeatureBriefcaseAdapter extends RecyclerView.Adapter<FeatureBriefcaseAdapter.FeatureViewHolder> {

    /**
     * Inflater and color are resolved once from the constructor context so binding does no
     * resource lookups.
     */
    private LayoutInflater inflater;
    private Context ctx;
    private List<FeatureBriefcaseGroup> items = Collections.emptyList();

    private Action1<FeatureBriefcaseGroup> listener;

    /**
     * selectedPos and selectedFeature always change together: the position drives row drawing, and
     * the id lets setItemGroups find the same feature again in a reordered list.
     */
    private int selectedPos;
    private int colorSelected;

    private IdGenerator<String> mIdGenerator = new IdGenerator<>();

    private String selectedFeature;

    public FeatureBriefcaseAdapter(Context ctx) {
        this.ctx = ctx;
        inflater = LayoutInflater.from(this.ctx);
        colorSelected = ctx.getResources().getColor(R.color.dark_blue_sky);
        // Stable ids let RecyclerView match rows across notifyDataSetChanged, which needs
        // getItemId to return the same value for the same featureId.
        setHasStableIds(true);
    }

    /**
     * Before the first selection selectedFeature is null, so no id matches and the first group
     * becomes selected. Example: if "all" was selected at index 0 and the new list holds it at
     * index 3, selectedPos becomes 3. The fallback reads element 0, so this needs a non-empty list
     * whenever no id matches.
     */
    public void setItemGroups(List<FeatureBriefcaseGroup> itemGroups) {
        items = itemGroups;

        boolean found = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).featureId.equals(selectedFeature)) {
                selectedPos = i;
                found = true;
                break;
            }
        }
        if (!found) {
            selectedPos = 0;
            selectedFeature = items.get(0).featureId;
        }
        notifyDataSetChanged();
    }

    /**
     * Rebinds every row because click handlers are attached only during binding.
     */
    public void setBookmarksClickListener(Action1<FeatureBriefcaseGroup> listener) {
        this.listener = listener;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the featureId string through mIdGenerator, not from the position, so a
        // group keeps its id when its index changes.
        return mIdGenerator.getId(getItem(position).featureId);
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.adapter_item_feature_briefcases,
                parent, false);
        return new FeatureViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {
        final FeatureBriefcaseGroup item = getItem(position);

        // The ALL group has no feature icon entry and shows a fixed list icon instead.
        if (!FeatureBriefcaseGroup.ALL.equals(item.featureId)) {
            holder.featureIcon.setImageResource(FeaturesUtils.getIconResource(ctx, item.featureIcon));
        } else {
            holder.featureIcon.setImageResource(R.drawable.ic_list);
        }

        holder.featureName.setText(item.featureName);
        holder.briefcasesCount.setText(Integer.toString(item.count));
        holder.briefcasesCount.setChecked(position == selectedPos);

        ((Checkable) holder.itemView).setChecked(position == selectedPos);

        if (position == selectedPos) {
            Utils.setImageViewOverrideColor(holder.featureIcon, colorSelected);
            Utils.textFontFamily(holder.featureName, item.featureName, "sans-serif-medium");
        } else {
            // Every branch sets both tint and font explicitly, so a recycled holder never keeps
            // the selected look.
            Utils.setImageViewOverrideColor(holder.featureIcon, Color.parseColor("#808080"));
            Utils.textFontFamily(holder.featureName, item.featureName, "sans-serif");
        }

        if (listener != null) {
            // The listener runs before the selection moves, so getSelectedFeatureGroup inside it
            // still returns the previous group. The captured position is the one from bind time.
            holder.itemView.setOnClickListener(v -> {
                listener.call(item);
                setSelectedFeature(item.featureId, position);
            });
        }
    }

    public FeatureBriefcaseGroup getSelectedFeatureGroup() {
        return getItem(selectedPos);
    }

    /**
     * Does nothing when the id is already selected. Otherwise it scans every row and selects each
     * one whose id matches.
     */
    public void setSelectedFeature(String featureId) {
        if (!featureId.equals(selectedFeature)) {
            for (int position = 0; position < getItemCount(); position++) {
                if (getItem(position).featureId.equals(featureId)) {
                    setSelectedFeature(featureId, position);
                }
            }
        }
    }

    /**
     * Example: selectedPos 2 and a click on row 5 call notifyItemChanged(2) to draw row 2 as
     * unselected, then notifyItemChanged(5). Selecting the same id at the same position returns
     * early with no redraw.
     */
    private void setSelectedFeature(String feature, int position) {
        if (feature.equals(selectedFeature) && position == selectedPos) {
            return;
        }
        if (position != selectedPos) {
            notifyItemChanged(selectedPos);
        }
        selectedPos = position;
        selectedFeature = feature;
        notifyItemChanged(selectedPos);
    }

    public FeatureBriefcaseGroup getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class FeatureViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.feature_name)
        TextView featureName;
        @BindView(R.id.feature_icon)
        ImageView featureIcon;
        @BindView(R.id.briefcase_count)
        CheckedTextView briefcasesCount;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
