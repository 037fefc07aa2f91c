/*
 * Turns feature sections into a flat list and picks a row layout for each item type. Each
 * section's raw items are wrapped as FeatureItems carrying the section's content type and id. View
 * types are mapped back to FeatureItem.Type by ordinal, and each bound row receives the wrapped
 * payload. Subclasses supply the holder for SECTION rows and hand every other type back to this
 * class.
 */
package com.brivivel.android.app.adapters.events.card.features;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractItemViewHolder;
import com.brivivel.android.app.adapters.sections.AbstractSection;
import com.brivivel.android.app.adapters.sections.AbstractSectionedListAdapter;
import com.brivivel.android.app.adapters.sections.SectionedItem;
import com.brivivel.android.app.adapters.sections.SectionedList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BaseFeaturesAdapter extends AbstractSectionedListAdapter<FeatureItem.Type, AbstractItemViewHolder> {

    /**
     * Starts with an empty sectioned list; subclasses fill it through getSectionedList().
     */
    protected BaseFeaturesAdapter() {
        super(new SectionedList<>(new ArrayList<>()));
    }

    @Override
    protected List<? extends SectionedItem<FeatureItem.Type>> wrapItems(AbstractSection<FeatureItem.Type> section,
                                                                        Collection items) {
        // The section must be a FeatureSection, or the cast throws ClassCastException. Every
        // wrapped item takes the section's content type, so a SPEAKER section yields only SPEAKER
        // rows.
        FeatureSection featureSection = (FeatureSection) section;

        List<FeatureItem> itemList = new ArrayList<>(items.size());

        for (Object item : items) {
            itemList.add(new FeatureItem(item, featureSection.getContentType(), featureSection.getId()));
        }

        return itemList;
    }

    @Override
    public AbstractItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        AbstractItemViewHolder holder;

        // viewType is read as a Type ordinal; a value outside 0..4 throws
        // ArrayIndexOutOfBoundsException.
        FeatureItem.Type elementType = FeatureItem.Type.values()[viewType];

        switch (elementType) {
            case SPEAKER:
                holder = new SpeakerViewHolder(layoutInflater.inflate(R.layout.adapter_item_speaker, parent, false));
                break;
            case SPONSOR:
                holder = new SponsorViewHolder(layoutInflater.inflate(R.layout.adapter_item_sponsor, parent, false));
                break;
            case EXHIBITOR:
                holder = new ExhibitorViewHolder(layoutInflater.inflate(R.layout.adapter_item_exhibitor, parent, false));
                break;
            // SECTION and INFO reach this branch, so a subclass must handle SECTION before
            // delegating here.
            default:
                throw new IllegalArgumentException("Unknown view type");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(AbstractItemViewHolder holder, int position) {
        // The position indexes the flattened list; for a SECTION row the payload is the
        // FeatureSection itself.
        FeatureItem item = (FeatureItem) getSectionedList().get(position);
        holder.onBindData(item.get());
    }
}
