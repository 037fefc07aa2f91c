/*
 * Defines the fixed sections of the navigation list as five shared instances. Each pairs a section
 * id with whether a divider is shown, a title string resource and the NavigationItem type its
 * entries hold. createSectionItem turns a section into the NavigationItem of type SECTION that
 * heads it, and that item carries the same id.
 */
package com.brivivel.android.app.adapters.navigation;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.sections.AbstractSection;
import com.brivivel.android.app.adapters.sections.SectionedItem;

public class NavigationSection extends AbstractSection<NavigationItem.Type> {

    /**
     * Ids run from 0 to 4 in declaration order, one per constant. The three feature sections pass
     * 0 as titleId instead of a string resource.
     */
    public static NavigationSection HAPPENING_NOW = new NavigationSection(
            0,
            false,
            R.string.navigation_menu_section_happening_now,
            NavigationItem.Type.EVENT
    );
    public static NavigationSection BASIC_EVENT_FEATURES = new NavigationSection(
            1,
            true,
            0,
            NavigationItem.Type.FEATURE
    );
    public static NavigationSection BASIC_FEATURES = new NavigationSection(
            2,
            true,
            0,
            NavigationItem.Type.FEATURE
    );
    public static NavigationSection CUSTOM_FEATURES = new NavigationSection(
            3,
            true,
            0,
            NavigationItem.Type.FEATURE
    );
    public static NavigationSection LIVE_EVENTS = new NavigationSection(
            4,
            true,
            R.string.active_events,
            NavigationItem.Type.EVENT
    );

    private final boolean withDivider;

    private final int titleId;
    private final NavigationItem.Type contentType;

    /**
     * The constructor is package-private, so sections can only be created within this package. The
     * id goes to AbstractSection and is read back through getId().
     */
    NavigationSection(int id, boolean withDivider, int titleId, NavigationItem.Type type) {
        super(id);
        this.withDivider = withDivider;
        this.titleId = titleId;
        this.contentType = type;
    }

    public boolean isWithDivider() {
        return withDivider;
    }

    public int getTitleId() {
        return titleId;
    }

    public NavigationItem.Type getContentType() {
        return contentType;
    }

    @Override
    public SectionedItem<NavigationItem.Type> createSectionItem() {
        return new NavigationItem(this, NavigationItem.Type.SECTION, getId());
    }

}
