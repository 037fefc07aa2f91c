/*
 * Serves as the base for navigation adapters built on a sectioned list. It creates a
 * NavigationList and, when given a view, puts a header item holding that view at the top. It turns
 * each section's collection into NavigationItems tagged with the section's content type and id. It
 * creates holders for the header and section rows itself; any other view type reaches the default
 * branch and throws.
 */
package com.brivivel.android.app.adapters.navigation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractSection;
import com.brivivel.android.app.adapters.sections.AbstractSectionedListAdapter;
import com.brivivel.android.app.adapters.sections.SectionedList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractNavigationAdapter extends AbstractSectionedListAdapter<NavigationItem.Type, AbstractNavigationViewHolder> {

    private final View headerView;

    @Override
    protected SectionedList createSectionedList() {
        // This goes through getNavigationList, which casts the base class's list to
        // NavigationList.
        return getNavigationList();
    }

    /**
     * @param headerView header view. If null is passed, no header item is added.
     */
    public AbstractNavigationAdapter(View headerView) {
        super(new NavigationList());
        this.headerView = headerView;
        if (headerView != null) {
            // The header item carries no data and has section id -1.
            getNavigationList().addHeader(new NavigationItem(null, NavigationItem.Type.HEADER, -1));
        }
    }

    @Override
    public AbstractNavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        AbstractNavigationViewHolder holder;
        // The view type is read as an ordinal of NavigationItem.Type, so item view types must be
        // produced the same way.
        NavigationItem.Type type = NavigationItem.Type.values()[viewType];
        switch (type) {
            case HEADER: {
                // The holder wraps the constructor's view instead of inflating one. A HEADER item
                // exists only when that view was non-null.
                holder = new HeaderViewHolder(headerView);
                break;
            }
            case SECTION: {
                holder = new SectionViewHolder(inflater.inflate(R.layout.adapter_item_navigation_section,
                        parent, false));
                break;
            }
            default: {
                throw new IllegalArgumentException("Unknown view type");
            }
        }
        return holder;
    }

    @Override
    protected List<NavigationItem> createNavigationItems(AbstractSection<NavigationItem.Type> section, Collection collection) {
        List<NavigationItem> navigationItems = new ArrayList<>(collection.size());
        for (Object data : collection) {
            navigationItems.add(new NavigationItem(data,
                    ((NavigationSection) section).getContentType(),
                    section.getId()));
        }
        return navigationItems;
    }

    protected NavigationList getNavigationList() {
        return (NavigationList) super.createSectionedList();
    }
}
