/*
 * Holds a list of exhibitors plus category groups and returns the exhibitors as its items, its
 * bookmarkable items and its searchable items. After parsing, postParseValidate sorts the
 * exhibitors, records this feature's id and name on each one, sorts their files, and then copies
 * each exhibitor's category name from the matching group. Grouping is on only when sorting is
 * "category"; getGroupName then returns the name copied in.
 */
package com.brivivel.android.app.model.features.guide.list;

import android.os.Parcelable;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.GroupedFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.utils.DataUtils;
import com.fasterxml.jackson.annotation.JsonTypeName;

import timber.log.Timber;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@JsonTypeName("feature-exhibitors")
public abstract class ExhibitorsFeature implements Parcelable,
        BookmarkableFeature<Exhibitor>, GroupedFeature<Exhibitor>,
        HasItems<Exhibitor>,
        SearchableFeature<Exhibitor>, Feature {

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        // When the keys are absent, both lists are empty rather than null, so the loops below have
        // something to iterate.
        return new $AutoValue_ExhibitorsFeature.JacksonModule()
                .setDefaultExhibitors(Collections.<Exhibitor>emptyList())
                .setDefaultCategories(Collections.<Group>emptyList());
    }

    public abstract List<Exhibitor> exhibitors();

    public abstract List<Group> categories();

    @Override
    public void postParseValidate() {
        setupExhibitors();
        setupGroups();
    }

    private void setupExhibitors() {
        // Sorts the exhibitor list in place, using the feature's sorting value to choose the
        // order.
        Collections.sort(exhibitors(), new DataUtils.PriorityComparator(sorting()));
        for (Exhibitor p : exhibitors()) {
            p.featureId = this.id();
            p.featureName = name();
            // Files are sorted only when present; null or empty file lists are left as they are.
            if (p.files != null && !p.files.isEmpty()) {
                Collections.sort(p.files, new DataUtils.PriorityComparator());
            }
        }
    }

    private void setupGroups() {
        try {
            Map<String, Group> groupMap = new HashMap<>();

            // If two groups share an id, the one later in the list wins.
            for (Group g : categories()) {
                groupMap.put(g.id, g);
            }

            for (Exhibitor p : exhibitors()) {
                // An exhibitor with no group id, or with an id that matches no category, keeps its
                // existing groupName.
                if (p.getGroupId() != null) {
                    Group g = groupMap.get(p.getGroupId());
                    if (g != null) {
                        p.groupName = g.name;
                    }
                }
            }
        } catch (Exception e) {
            // A failure is logged rather than thrown, so names copied before the failure stay in
            // place and parsing carries on.
            Timber.e(e, "can not setup groups for places");
        }
    }

    @Override
    public List<Exhibitor> getItems() {
        return exhibitors();
    }

    @Override
    public List<Exhibitor> getBookmarkableItems() {
        return exhibitors();
    }

    @Override
    public List<Exhibitor> getSearchableItems() {
        return exhibitors();
    }

    @Override
    public String getGroupName(Exhibitor item) {
        return item.groupName;
    }

    @Override
    public boolean isGrouped() {
        // Only the exact value "category" turns grouping on; a null sorting gives false.
        return "category".equals(sorting());
    }

    @Override
    public Map<String, Double> getPriority() {
        return priority();
    }
}
