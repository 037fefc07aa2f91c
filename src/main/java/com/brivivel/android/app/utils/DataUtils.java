/*
 * Splits flat lists of sponsors, speakers, exhibitors and events into named, ordered sections, and
 * maps a place-group name to a map-pin drawable. Each grouping method fills a SortedData, whose
 * groups list gives the section order and whose data map holds each section's items. The method
 * picks a strategy from the feature's sorting string, then drops sections left empty. Configured
 * groups are ordered by PriorityComparator. Events are bucketed by today's date into now, upcoming
 * and past sections.
 */
package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.model.features.items.Sponsor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.threeten.bp.LocalDate;

public class DataUtils {

    /**
     * Used both as the key of the single unsorted section and, lowercased to "manual", as the
     * default key into an item's priority map in PriorityComparator.
     */
    public static final String MANUAL = "MANUAL";

    /**
     * Buckets sponsors by sponsorsFeature.sorting(). "level" uses the configured levels in
     * priority order, "company" and "website" use the uppercased first character, and any other
     * value puts everything into one MANUAL section. The returned groups never name an empty
     * section.
     */
    public static SortedData<Sponsor> sortSponsors(final Context c, final List<Sponsor> sponsors, final SponsorsFeature sponsorsFeature) {
        final SortedData<Sponsor> sortedData = new SortedData<>();
        switch (sponsorsFeature.sorting()) {
            case "level":
                sortedData.groups = new ArrayList<>();
                sortedData.data = new HashMap<>();
                // With no levels configured, all sponsors go into a single MANUAL section in their
                // input order.
                if (sponsorsFeature.levels() == null || sponsorsFeature.levels().isEmpty()) {
                    sortedData.groups.add(MANUAL);
                    sortedData.data.put(MANUAL, sponsors);
                } else {
                    final List<Group> groups = sponsorsFeature.levels();
                    // Sorted with the no-argument comparator, so levels are ordered by their
                    // "manual" priority ascending, with a missing value counting as 0.
                    Collections.sort(groups, new PriorityComparator<Group>());
                    for (final Group group : groups) {
                        sortedData.groups.add(group.name);
                        sortedData.data.put(group.name, new ArrayList<Sponsor>());
                        for (final Sponsor sponsor : sponsors) {
                            if (group.id.equals(sponsor.getGroupId())) {
                                sortedData.data.get(group.name).add(sponsor);
                            }
                        }
                    }
                    // A sponsor whose group id matches no configured level and is not
                    // "id_uncategorized" appears in no section. The uncategorized section always
                    // comes after the configured levels.
                    sortedData.groups.add(c.getString(R.string.uncategorized));
                    sortedData.data.put(c.getString(R.string.uncategorized), new ArrayList<Sponsor>());
                    for (final Sponsor sponsor : sponsors) {
                        if ("id_uncategorized".equals(sponsor.getGroupId())) {
                            sortedData.data.get(c.getString(R.string.uncategorized)).add(sponsor);
                        }
                    }
                }
                break;
            case "company":
                sortedData.groups = new ArrayList<>();
                sortedData.data = new HashMap<>();
                for (final Sponsor sponsor : sponsors) {
                    final String key;
                    // Null or empty company names share the "<None>" section. Under the natural
                    // string sort below, "<" (0x3C) places it after digit keys and before letter
                    // keys: keys "B", "<None>", "3" sort to "3", "<None>", "B".
                    if (TextUtils.isEmpty(sponsor.company)) {
                        key = "<None>";
                    } else {
                        key = (sponsor.company.charAt(0) + "").toUpperCase();
                    }

                    // contains is a linear scan of the groups list, so each sponsor costs one pass
                    // over the keys seen so far.
                    if (!sortedData.groups.contains(key)) {
                        sortedData.groups.add(key);
                        sortedData.data.put(key, new ArrayList<Sponsor>());
                    }

                    sortedData.data.get(key).add(sponsor);
                }
                Collections.sort(sortedData.groups);
                break;
            // Unlike the company case, these groups are not sorted afterwards. Sections keep the
            // order in which their first sponsor appeared.
            case "website":
                sortedData.groups = new ArrayList<>();
                sortedData.data = new HashMap<>();
                for (final Sponsor sponsor : sponsors) {
                    final String key;
                    if (TextUtils.isEmpty(sponsor.website)) {
                        key = "<None>";
                    } else {
                        key = (sponsor.website.charAt(0) + "").toUpperCase();
                    }

                    if (!sortedData.groups.contains(key)) {
                        sortedData.groups.add(key);
                        sortedData.data.put(key, new ArrayList<Sponsor>());
                    }

                    sortedData.data.get(key).add(sponsor);
                }
                break;
            default:
                sortedData.groups = new ArrayList<>();
                sortedData.groups.add(MANUAL);
                sortedData.data = new HashMap<>();
                sortedData.data.put(MANUAL, sponsors);
        }

        // Iterates over a copy because removing from sortedData.groups while iterating it directly
        // would throw ConcurrentModificationException. This also removes an empty MANUAL section,
        // so an empty input yields zero groups.
        for (final String key : new ArrayList<>(sortedData.groups)) {
            if (sortedData.data.get(key).isEmpty()) {
                sortedData.data.remove(key);
                sortedData.groups.remove(key);
            }
        }

        return sortedData;
    }

    /**
     * Same sectioning scheme as sortSponsors, applied to speakers. The "firstName" and "lastName"
     * strategies key by the uppercased initial, and "group" uses the configured speaker groups.
     */
    public static SortedData<Speaker> groupSpeakers(final Context c, final List<Speaker> speakers, final SpeakersFeature speakerFeature) {
        final SortedData<Speaker> sortedData = new SortedData<>();
        switch (speakerFeature.sorting()) {
            case "firstName":
                sortedData.groups = new ArrayList<>();
                sortedData.data = new HashMap<>();
                for (final Speaker speaker : speakers) {
                    final String key;
                    // A missing first name gets the key "", which the sort below places before
                    // every other section.
                    if (TextUtils.isEmpty(speaker.firstName)) {
                        key = "";
                    } else {
                        key = (speaker.firstName.charAt(0) + "").toUpperCase();
                    }

                    if (!sortedData.groups.contains(key)) {
                        sortedData.groups.add(key);
                        sortedData.data.put(key, new ArrayList<Speaker>());
                    }

                    sortedData.data.get(key).add(speaker);
                }
                Collections.sort(sortedData.groups);
                break;
            case "lastName":
                sortedData.groups = new ArrayList<>();
                sortedData.data = new HashMap<>();
                for (final Speaker speaker : speakers) {
                    final String key;
                    if (TextUtils.isEmpty(speaker.lastName)) {
                        key = "";
                    } else {
                        key = (speaker.lastName.charAt(0) + "").toUpperCase();
                    }

                    if (!sortedData.groups.contains(key)) {
                        sortedData.groups.add(key);
                        sortedData.data.put(key, new ArrayList<Speaker>());
                    }

                    sortedData.data.get(key).add(speaker);
                }
                Collections.sort(sortedData.groups);
                break;
            case "group":
                sortedData.groups = new ArrayList<>();
                sortedData.data = new HashMap<>();
                if (speakerFeature.groups() == null || speakerFeature.groups().isEmpty()) {
                    sortedData.groups.add(MANUAL);
                    sortedData.data.put(MANUAL, speakers);
                } else {
                    final List<Group> groups = speakerFeature.groups();
                    // Orders the configured groups ascending by their "manual" priority before
                    // their sections are created, so section order follows priority.
                    Collections.sort(groups, new PriorityComparator<Group>());
                    for (final Group group : groups) {
                        sortedData.groups.add(group.name);
                        sortedData.data.put(group.name, new ArrayList<Speaker>());
                        for (final Speaker speaker : speakers) {
                            if (group.id.equals(speaker.getGroupId())) {
                                sortedData.data.get(group.name).add(speaker);
                            }
                        }
                    }
                    // Only speakers explicitly tagged "id_uncategorized" land here. Others with an
                    // unknown group id are left out of the result.
                    sortedData.groups.add(c.getString(R.string.uncategorized));
                    sortedData.data.put(c.getString(R.string.uncategorized), new ArrayList<Speaker>());
                    for (final Speaker speaker : speakers) {
                        if ("id_uncategorized".equals(speaker.getGroupId())) {
                            sortedData.data.get(c.getString(R.string.uncategorized)).add(speaker);
                        }
                    }
                }
                break;
            default:
                sortedData.groups = new ArrayList<>();
                sortedData.groups.add(MANUAL);
                sortedData.data = new HashMap<>();
                sortedData.data.put(MANUAL, speakers);
        }

        // Drops empty sections, such as groups with no speakers or an unused uncategorized bucket,
        // from both groups and data. A copy is iterated so removal is allowed.
        for (final String key : new ArrayList<>(sortedData.groups)) {
            if (sortedData.data.get(key).isEmpty()) {
                sortedData.data.remove(key);
                sortedData.groups.remove(key);
            }
        }

        return sortedData;
    }

    /**
     * Same sectioning scheme for exhibitors. "company" keys by the uppercased initial, with blank
     * companies under "". "category" uses the configured categories in priority order. Anything
     * else gives one MANUAL section.
     */
    public static SortedData<Exhibitor> sortExhibitors(final Context c, final List<Exhibitor> exhibitors, final ExhibitorsFeature exhibitorsFeature) {
        final SortedData<Exhibitor> sortedData = new SortedData<>();
        switch (exhibitorsFeature.sorting()) {
            case "company":
                sortedData.groups = new ArrayList<>();
                sortedData.data = new HashMap<>();
                for (final Exhibitor exhibitor : exhibitors) {
                    final String key;
                    // Here a blank company maps to "" rather than the "<None>" used for sponsors,
                    // so such exhibitors sort into the first section.
                    if (TextUtils.isEmpty(exhibitor.company)) {
                        key = "";
                    } else {
                        key = (exhibitor.company.charAt(0) + "").toUpperCase();
                    }

                    if (!sortedData.groups.contains(key)) {
                        sortedData.groups.add(key);
                        sortedData.data.put(key, new ArrayList<Exhibitor>());
                    }

                    sortedData.data.get(key).add(exhibitor);
                }
                Collections.sort(sortedData.groups);
                break;
            case "category":
                sortedData.groups = new ArrayList<>();
                sortedData.data = new HashMap<>();
                if (exhibitorsFeature.categories() == null || exhibitorsFeature.categories().isEmpty()) {
                    sortedData.groups.add(MANUAL);
                    sortedData.data.put(MANUAL, exhibitors);
                } else {
                    final List<Group> groups = exhibitorsFeature.categories();
                    // Categories are ordered ascending by their "manual" priority. Items whose
                    // priority maps are null compare as equal, and Collections.sort is stable, so
                    // they keep their configured order.
                    Collections.sort(groups, new PriorityComparator<Group>());
                    for (final Group group : groups) {
                        sortedData.groups.add(group.name);
                        sortedData.data.put(group.name, new ArrayList<Exhibitor>());
                        for (final Exhibitor exhibitor : exhibitors) {
                            if (group.id.equals(exhibitor.getGroupId())) {
                                sortedData.data.get(group.name).add(exhibitor);
                            }
                        }
                    }
                    // Exhibitors tagged "id_uncategorized" are collected last. Any other unmatched
                    // category id is dropped.
                    sortedData.groups.add(c.getString(R.string.uncategorized));
                    sortedData.data.put(c.getString(R.string.uncategorized), new ArrayList<Exhibitor>());
                    for (final Exhibitor exhibitor : exhibitors) {
                        if ("id_uncategorized".equals(exhibitor.getGroupId())) {
                            sortedData.data.get(c.getString(R.string.uncategorized)).add(exhibitor);
                        }
                    }
                }
                break;
            default:
                sortedData.groups = new ArrayList<>();
                sortedData.groups.add(MANUAL);
                sortedData.data = new HashMap<>();
                sortedData.data.put(MANUAL, exhibitors);
        }

        // Iterating a copy lets empty sections be removed from the live groups list without a
        // ConcurrentModificationException.
        for (final String key : new ArrayList<>(sortedData.groups)) {
            if (sortedData.data.get(key).isEmpty()) {
                sortedData.data.remove(key);
                sortedData.groups.remove(key);
            }
        }

        return sortedData;
    }

    /**
     * Delegates to getPinDrawableFromGroupName; g must not be null because its name is read
     * directly.
     */
    public static int getPinDrawableFromGroup(final Group g) {
        return getPinDrawableFromGroupName(g.name);
    }

    /**
     * Matches lowercased substrings in a fixed order, and the first match wins. "Rooftop Bar &
     * Restaurant" gives the restaurant pin because "restaurant" is tested before "bar". A null,
     * empty or whitespace-only name, or one matching nothing, keeps the venue pin.
     */
    public static int getPinDrawableFromGroupName(String name) {
        int resID = R.drawable.map_pin_venue;

        // The trim check keeps a blank name such as "   " on the venue default.
        if (!TextUtils.isEmpty(name) && (!TextUtils.isEmpty(name.trim()))) {
            name = name.toLowerCase();

            if (name.contains("hotel")) {
                resID = R.drawable.map_pin_hotel;
            } else if (name.contains("venue")) {
                resID = R.drawable.map_pin_venue;
            } else if (name.contains("restaurant")) {
                resID = R.drawable.map_pin_restaurant;
            } else if (name.contains("food")) {
                resID = R.drawable.map_pin_fast_food;
            } else if (name.contains("coffee")) {
                resID = R.drawable.map_pin_coffee;
            } else if (name.contains("bar")) {
                resID = R.drawable.map_pin_bar;
            } else if (name.contains("attraction")) {
                resID = R.drawable.map_pin_local_attraction;
            } else if (name.contains("sights")) {
                resID = R.drawable.map_pin_sights;
            } else if (name.contains("arts")) {
                resID = R.drawable.map_pin_art;
            } else if (name.contains("nightlife")) {
                resID = R.drawable.map_pin_night_life;
            } else if (name.contains("health and wellness")) {
                resID = R.drawable.map_pin_medicine;
            } else if (name.contains("transport")) {
                resID = R.drawable.map_pin_transport;
            }
        }

        return resID;
    }

    /**
     * Places each event in exactly one of now, upcoming or past by comparing today's date with its
     * card's start and end dates. Sections are added in that order, and only when non-empty. An
     * empty input returns empty groups and data rather than null.
     */
    public static SortedData<Event> sort(final Context c, final List<Event> events) {
        final SortedData<Event> sortedData = new SortedData<>();
        sortedData.groups = new ArrayList<>();
        sortedData.data = new HashMap<>();

        if (!events.isEmpty()) {
            final List<Event> nowEvents = new ArrayList<>(events.size());
            final List<Event> upcomingEvents = new ArrayList<>(events.size());
            final List<Event> pastEvents = new ArrayList<>(events.size());

            // Taken once so every event is compared with the same day. LocalDate.now() uses the
            // system default time zone.
            final LocalDate now = LocalDate.now();

            for (final Event event : events) {
                final LocalDate startTime = event.card().startDate();
                final LocalDate endTime = event.card().endDate();

                // Past is tested first and needs a non-null end date. For start 10th and end 12th:
                // today 12th is not after the end, so the event counts as now; today 13th makes it
                // past.
                if ((endTime != null) && now.isAfter(endTime)) {
                    pastEvents.add(event);
                } else if ((startTime == null) || now.isBefore(startTime)) {
                    upcomingEvents.add(event);
                } else {
                    nowEvents.add(event);
                }
            }

            // The comparators chosen here decide the order within each section. now and upcoming
            // share the future ordering, while past uses the past ordering.
            updateSortedEvents(sortedData, c.getString(R.string.now), nowEvents, EventsComparator.future());
            updateSortedEvents(sortedData, c.getString(R.string.upcoming), upcomingEvents, EventsComparator.future());
            updateSortedEvents(sortedData, c.getString(R.string.past), pastEvents, EventsComparator.past());
        }

        return sortedData;
    }

    /**
     * Sorts the given list in place and stores that same list object as the section's items. An
     * empty list adds no group.
     */
    private static void updateSortedEvents(final SortedData<Event> sortedData, final String groupName, final List<Event> events, final EventsComparator eventsComparator) {
        if (!events.isEmpty()) {
            Collections.sort(events, eventsComparator);

            sortedData.groups.add(groupName);
            sortedData.data.put(groupName, events);
        }
    }


    /**
     * Holds grouped items for display. Each name in groups is expected to have an entry in data,
     * and groups fixes the section order, since the HashMap has none.
     */
    public static class SortedData<T> {
        public List<String> groups;
        public Map<String, List<T>> data;

        /**
         * Sums the sizes of every list in data, skipping null lists. data itself must be set or
         * this throws NullPointerException.
         */
        public int getTotalItemsCount() {
            int result = 0;

            for (final List<T> list : data.values()) {
                List<T> itemGroup = (List<T>) list;
                if (itemGroup != null)
                    result = result + itemGroup.size();
            }

            return result;
        }
    }

    /**
     * Orders items ascending by one numeric value from their priority map. The key is the given
     * sorting string, or "manual" when none or an empty one is given.
     */
    public static class PriorityComparator<T extends HasPriority> implements Comparator<T> {
        private String mSorting;

        public PriorityComparator() {
        }

        public PriorityComparator(String sorting) {
            mSorting = sorting;
        }

        @Override
        public int compare(T lhs, T rhs) {
            int result = 0;
            // If either item has a null priority map the pair compares as equal, whatever the
            // other item holds.
            if (lhs.getPriority() != null && rhs.getPriority() != null) {
                Double lhsPrior;
                if (TextUtils.isEmpty(mSorting)) {
                    lhsPrior = lhs.getPriority().get(MANUAL.toLowerCase());
                } else {
                    lhsPrior = lhs.getPriority().get(mSorting);
                }
                Double rhsPrior;
                if (TextUtils.isEmpty(mSorting)) {
                    rhsPrior = rhs.getPriority().get(MANUAL.toLowerCase());
                } else {
                    rhsPrior = rhs.getPriority().get(mSorting);
                }
                // A missing entry counts as 0. Comparing {manual: 2.0} with a map lacking "manual"
                // compares 2.0 to 0.0 and returns a positive value, so the item without the entry
                // sorts first.
                if (lhsPrior == null) {
                    lhsPrior = 0d;
                }
                if (rhsPrior == null) {
                    rhsPrior = 0d;
                }
                result = lhsPrior.compareTo(rhsPrior);
            }
            return result;
        }
    }

}
