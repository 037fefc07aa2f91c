/*
 * Collects the distinct groups used by a list of places, keeping only ids found in the feature
 * metadata's groups or the uncategorized id, then sorts them with MapFeature.GROUPS_SORT_FUNC.
 * Filters count as available only when more than one such group remains.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MapFiltersHelper {
    public static boolean hasFilters(List<Place> places, MapFeature metadata, Context context) {
        // Zero or one distinct group yields false.
        return getUniqueGroups(places, metadata, context).size() > 1;
    }

    public static ArrayList<Group> getUniqueGroups(List<Place> places, MapFeature metadata, Context context) {
        // initialize hash map
        final Map<String, Group> groupAvailableMap = new HashMap<>(metadata.groups.size());
        for (Group group : metadata.groups) {
            groupAvailableMap.put(group.id, group);
        }
        // Registers the uncategorized id so places with that group id pass the lookup below, even
        // when metadata.groups does not list it.
        groupAvailableMap.put("id_uncategorized", Group.uncategorized(context));

        final ArrayList<Group> uniqueGroups = new ArrayList<>();
        final Set<String> uniqueGroupIds = new HashSet<>();
        for (Place place : places) {
            final String groupId = place.getGroupId();
            // Skips empty ids, ids already seen and ids unknown to the map; the first place of
            // each group supplies the Group through getPlaceGroup, not the map entry, so places
            // with ids a, a, b, x (x unknown) yield groups for a and b.
            if (!TextUtils.isEmpty(groupId)
                    && !uniqueGroupIds.contains(groupId)
                    && groupAvailableMap.containsKey(groupId)) {

                uniqueGroupIds.add(groupId);
                uniqueGroups.add(place.getPlaceGroup(context));
            }
        }
        Timber.d("Groups -> %s", uniqueGroups);
        Collections.sort(uniqueGroups, MapFeature.GROUPS_SORT_FUNC::call);
        return uniqueGroups;
    }
}
