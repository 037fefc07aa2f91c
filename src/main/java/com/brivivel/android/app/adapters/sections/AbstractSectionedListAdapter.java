package com.brivivel.android.app.adapters.sections;

import android.support.v7.widget.RecyclerView;

import com.brivivel.android.app.adapters.sections.action.ItemActionListener;

import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a {@link SectionedList}: each section shows its header item and then
 * its items; the view type of a position is the id of its {@link ItemType}. After an item is bound,
 * the {@link ItemActionListener} (if any) attaches its actions to the holder.
 *
 * @param <T>  type of the item kinds
 * @param <VH> type of the view holders
 */
public abstract class AbstractSectionedListAdapter<T extends ItemType, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    private final SectionedList<T> sectionedList;

    private ItemActionListener<VH, SectionedItem<T>> itemActionListener;

    protected AbstractSectionedListAdapter(SectionedList<T> sectionedList) {
        this.sectionedList = sectionedList;
    }

    /**
     * @return the list this adapter shows; subclasses may return it as their own list type
     */
    protected SectionedList<T> createSectionedList() {
        return sectionedList;
    }

    public SectionedList<T> getSectionedList() {
        return createSectionedList();
    }

    /**
     * Replaces the items of the section (adding or removing the section as needed) and refreshes
     * the list.
     *
     * @param section section to update
     * @param items   data of the section's items, wrapped with {@link #wrapItems}
     */
    public void updateItems(AbstractSection<T> section, Collection items) {
        getSectionedList().updateSection(section, wrapItems(section, items));
        notifyDataSetChanged();
    }

    /**
     * Wraps the data of a section's items into sectioned items.
     */
    protected List<? extends SectionedItem<T>> wrapItems(AbstractSection<T> section, Collection items) {
        return createNavigationItems(section, items);
    }

    /**
     * Same as {@link #wrapItems}, under the name the navigation adapters use; one of the two must
     * be overridden.
     */
    protected List<? extends SectionedItem<T>> createNavigationItems(AbstractSection<T> section, Collection items) {
        throw new UnsupportedOperationException(getClass().getName()
                + " must override wrapItems to wrap the items of a section");
    }

    /**
     * Sets the listener that attaches actions (clicks, selection) to the bound view holders.
     */
    @SuppressWarnings("unchecked")
    public void setItemActionListener(ItemActionListener<VH, ? extends SectionedItem<T>> listener) {
        this.itemActionListener = (ItemActionListener<VH, SectionedItem<T>>) listener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getSectionedList().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getSectionedList().get(position).getType().getId();
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (itemActionListener != null) {
            itemActionListener.addAction(holder, getSectionedList().get(position));
        }
    }
}
