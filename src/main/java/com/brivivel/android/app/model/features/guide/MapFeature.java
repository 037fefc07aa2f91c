/*
 * Holds a map-type feature's places and groups from JSON and wires them together once parsing
 * ends. The constructor keeps both lists. postParseValidate then stamps each place with the
 * feature id and sorts the places, gives each group a pin drawable, links each place to the group
 * its id names, and orders the groups. One places list serves bookmarks, items and search.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.BookmarkableFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.SearchableFeature;
import com.brivivel.android.app.model.features.base.AbstractFeature;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.utils.DataUtils;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import timber.log.Timber;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Func2;

public class MapFeature extends AbstractFeature
        implements BookmarkableFeature<Place>, HasItems<Place>, SearchableFeature<Place> {

    public final List<Place> places;
    public final List<Group> groups;

    // uncategorized group goes last, the rest by name
    public static final Func2<Group, Group, Integer> GROUPS_SORT_FUNC = (g1, g2)
            -> g1.id.equals("id_uncategorized")
            ? 1
            : g2.id.equals("id_uncategorized")
            ? -1
            : g1.name.compareTo(g2.name);

    @JsonCreator
    public MapFeature(@JsonProperty("id") String id, @JsonProperty("type") String type,
                      @JsonProperty("name") String name, @JsonProperty("icon") String icon,
                      @JsonProperty("sorting") String sorting,
                      @JsonProperty("priority") Map<String, Double> priority,
                      @JsonProperty("places") List<Place> places,
                      @JsonProperty("groups") List<Group> groups) {
        super(id, type, name, icon, sorting, priority);
        this.places = Utils.emptyIfNull(places);
        this.groups = Utils.emptyIfNull(groups);
    }

    @Override
    public void postParseValidate() {
        super.postParseValidate();
        setupPlaces();
        setupGroupIcons();
        // Icons are set first, so each group a place gets linked to already carries its iconId.
        setupGroups();
        sortGroups();
    }

    private void setupPlaces() {
        for (Place place : places) {
            place.featureId = id();
        }

        // The comparator is built from this feature's sorting() value, so place order follows that
        // setting.
        Collections.sort(places, new DataUtils.PriorityComparator(sorting()));
    }

    private void sortGroups() {
        // Groups Bars, Cafes and an id_uncategorized group named Aaa end up as Bars, Cafes, Aaa,
        // because the uncategorized group is pushed last whatever its name.
        Collections.sort(groups, GROUPS_SORT_FUNC::call);
    }

    private void setupGroupIcons() {
        for (Group group : groups) {
            group.iconId = DataUtils.getPinDrawableFromGroup(group);
        }
    }

    private void setupGroups() {
        try {
            Map<String, Group> mapQueue = new HashMap<>();

            // If two groups share an id, the later one in the list wins.
            for (Group grp : groups) mapQueue.put(grp.id, grp);
            for (Place place : places) {
                if (place.getGroupId() != null) {
                    Group gr = mapQueue.get(place.getGroupId());
                    // Places naming an unknown group id stay unlinked and keep their existing
                    // placeholderIcon.
                    if (gr != null) {
                        place.setPlaceGroup(gr);
                        place.placeholderIcon = gr.name;
                    }
                }
            }
        } catch (Exception e) {
            // A failure is only logged, so places handled before it stay linked and the rest do
            // not, and postParseValidate still goes on to sortGroups.
            Timber.e(e, "can not setup groups for places");
        }
    }

    @Override
    public List<Place> getBookmarkableItems() {
        // All three item views return this same live list.
        return places;
    }

    @Override
    public List<Place> getItems() {
        return places;
    }

    @Override
    public List<Place> getSearchableItems() {
        return places;
    }
}
