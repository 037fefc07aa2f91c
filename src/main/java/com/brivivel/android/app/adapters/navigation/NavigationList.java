package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.adapters.sections.SectionedList;

import java.util.ArrayList;

/**
 * <p/>
 * Flat list of navigation items. Each item has type specified in {@link NavigationItem#getType()}
 *
 * Object of each type is converted to {@link NavigationItem} when added to {@link NavigationList}
 * <p/>
 *
 * See {@link AbstractNavigationAdapter#createNavigationItems(AbstractSection, Collection)}
 */

public class NavigationList extends SectionedList<NavigationItem.Type> {

    public NavigationList() {
        super(new ArrayList<>());
    }

    public void addHeader(NavigationItem header) {
        getList().add(0, header);
    }

    @Override
    public NavigationItem get(int location) {
        return (NavigationItem) super.get(location);
    }
}
