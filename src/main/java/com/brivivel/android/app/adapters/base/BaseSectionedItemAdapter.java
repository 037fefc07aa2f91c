/*
 * RecyclerView adapter over a flat list that mixes String section headers with items of type T,
 * and also serves as a StickyHeaderSectionIndexer. setItems replaces the list and then
 * buildSections records each header's title and position, plus the owning section of every
 * position. The indexer methods answer from that data. String entries get view type 1 and are
 * bound as headers here, while all other entries get type 0 and are created and bound by the
 * subclass. Stable ids come from IdGenerator, keyed by getId() for Identifiable entries and by the
 * entry itself otherwise.
 */
package com.brivivel.android.app.adapters.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.StickyHeaderSectionIndexer;
import com.brivivel.android.app.widget.StickyHeaderLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public abstract class BaseSectionedItemAdapter<T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderSectionIndexer {

    private IdGenerator<Object> idGenerator;
    /**
     * Holds both headers and T items, hence Object.
     */
    protected List<Object> items;

    private String[] sections;
    private List<Integer> sectionPositions;
    /**
     * For each position, the index into sections of the header at or before it, or -1 before the
     * first header.
     */
    private int[] itemSections;

    protected Context context;
    protected Action1<T> itemClickListener;

    protected BaseSectionedItemAdapter(Context context) {
        this.context = context;
        idGenerator = new IdGenerator<>();
        items = new ArrayList<>();
        // Works together with getItemId below, which returns generator-based ids instead of
        // positions.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return onCreateItemViewHolder(parent);
        } else {
            return createSectionHeaderViewHolder(parent);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SectionHeaderViewHolder) {
            bindHeaderViewHolder((SectionHeaderViewHolder) holder, position);
        } else {
            onBindItemViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof SectionHeaderViewHolder) {
            bindHeaderViewHolder((SectionHeaderViewHolder) holder, position);
        } else {
            onBindItemViewHolder(holder, position, payloads);
        }
    }

    public void setItems(List<T> items) {
        this.items.clear();
        // Sections are cleared before the list changes and rebuilt after it, so the indexer data
        // matches the items by the time observers are notified.
        clearSections();
        this.items.addAll(items);
        buildSections();
        notifyDataSetChanged();
    }

    /**
     * Flattens grouped data: each key, in groups order, is added as a header followed by its
     * entries. For example, groups [A, B] with A->[a1] and B->[b1, b2] gives [A, a1, B, b1, b2].
     * The unchecked cast leaves the key a String, which is how it is later detected as a header. A
     * key absent from data makes addAll throw NullPointerException.
     */
    public void setItems(DataUtils.SortedData<T> items) {
        List<T> itemsList = new ArrayList<>();
        for (String key : items.groups) {
            itemsList.add((T) key);
            itemsList.addAll(items.data.get(key));
        }
        setItems(itemsList);
    }

    public T getItem(int position) {
        // At a header position this returns the String, and the unchecked cast fails only when the
        // caller uses it as T.
        return (T) items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Any String is treated as a header, so with T as String every entry would render as a
        // header.
        if (items.get(position) instanceof String) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        Object item = items.get(position);
        if (item instanceof Identifiable) {
            // Keying by getId() rather than by the object gives an equal-id replacement object the
            // same stable id.
            return idGenerator.getId(((Identifiable) item).getId());
        } else {
            return idGenerator.getId(item);
        }
    }

    public void setOnItemClickListener(Action1<T> listener) {
        itemClickListener = listener;
        // Rebinds every row after the listener changes.
        notifyDataSetChanged();
    }

    protected SectionHeaderViewHolder createSectionHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.adapter_item_section_header, parent, false);
        SectionHeaderViewHolder vh = new SectionHeaderViewHolder(v);
        return vh;
    }

    private void bindHeaderViewHolder(SectionHeaderViewHolder holder, int position) {
        String header = (String) items.get(position);
        holder.titleView.setText(header);
    }

    protected abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent);

    protected abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /**
     * Ignores payloads and does a full bind by default. Subclasses can override this for partial
     * updates.
     */
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindItemViewHolder(holder, position);
    }

    private void clearSections() {
        sections = null;
        sectionPositions = null;
        itemSections = null;
    }

    /**
     * Example: items [A, x, y, B, z] give sections [A, B], sectionPositions [0, 3] and
     * itemSections [0, 0, 0, 1, 1]. Entries before the first header get -1.
     */
    private void buildSections() {
        List<String> sectionList = new ArrayList<>();
        sectionPositions = new ArrayList<>();
        itemSections = new int[items.size()];

        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof String) {
                sectionList.add((String) item);
                sectionPositions.add(i);
            }
            itemSections[i] = sectionList.size() - 1;
        }
        sections = new String[sectionList.size()];
        sectionList.toArray(sections);
    }

    @Override
    public String[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Returns -1 for an out-of-range index or before setItems has built any sections.
        if (sectionIndex < 0 || sectionPositions == null || sectionIndex >= sectionPositions.size()) {
            return -1;
        }

        return sectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        if (itemSections == null || itemSections.length == 0 || position < 0) {
            return -1;
        }
        // Positions past the end clamp to the last entry, so position 9 with 5 items returns
        // itemSections[4].
        if (position > itemSections.length - 1) {
            position = itemSections.length - 1;
        }
        return itemSections[position];
    }

    /**
     * sectionIndex must be within getSections(), and headerLayout must contain a TextView with id
     * header_text_view.
     */
    @Override
    public void updateHeaderView(StickyHeaderLayout headerLayout, int sectionIndex) {
        ((TextView) headerLayout.findViewById(R.id.header_text_view)).setText(getSections()[sectionIndex]);
    }

    public static class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout's root view must itself be a TextView, or this cast throws.
            titleView = (TextView) itemView;
        }
    }

}
