/*
 * Lists map groups as checkable filter rows, and the group whose id is "id_all" counts as the
 * "all" entry. getItemKey and isAllItem delegate to getGroupId and isAllGroup, so a subclass can
 * change keys or the "all" test by overriding those two. Rows of view type 1 get a padded plain
 * filter layout. Other rows get a layout with a group pin. Binding lets the base class run first,
 * then sets the group name and, for pin rows, the icon drawable.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.CheckableFilterAdapter;
import com.brivivel.android.app.adapters.base.FilterViewHolder;
import com.brivivel.android.app.model.features.items.Group;

import java.util.Set;

public class MapGroupsAdapter extends CheckableFilterAdapter<Group, FilterViewHolder> {

    public MapGroupsAdapter(Context context, Set<String> selectedItems) {
        super(context, selectedItems);
    }

    @Override
    protected String getItemKey(Group item) {
        return getGroupId(item);
    }

    @Override
    protected boolean isAllItem(Group item) {
        return isAllGroup(item);
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FilterViewHolder viewHolder;

        // view type 1 is the "all groups" row, shown without a pin
        if (viewType == 1) {
            // Both paddings are read as pixel sizes; the horizontal one goes on the left and
            // right, and the vertical one on the top and bottom.
            int paddingH = context.getResources().getDimensionPixelSize(R.dimen.margin_normal);
            int paddingV = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_filter, parent, false);
            view.setPadding(paddingH, paddingV, paddingH, paddingV);
            viewHolder = new FilterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_item_group, parent, false);
            viewHolder = new GroupPinViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        // The base binding runs before the name and icon are set here.
        super.onBindViewHolder(holder, position);

        Group item = getItem(position);

        holder.setText(item.name);

        // Only pin rows have an icon view, so the plain "all" row skips this.
        if (holder instanceof GroupPinViewHolder) {
            ((GroupPinViewHolder) holder).groupPin.setImageDrawable(context.getResources()
                    .getDrawable(item.iconId));
        }
    }

    /**
     * Adds the pin ImageView, bound through its BindView annotation, on top of the filter row.
     */
    static class GroupPinViewHolder extends FilterViewHolder {

        @BindView(R.id.group_pin) ImageView groupPin;

        GroupPinViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Calling equals on the literal gives false rather than throwing when the id is null.
     */
    protected boolean isAllGroup(Group group) {
        return "id_all".equals(group.id);
    }

    /**
     * The id is the key that selection is tracked by, matched against the selected set passed to
     * the constructor.
     */
    protected String getGroupId(Group group) {
        return group.id;
    }
}
