/*
 * Describes which event list to fetch: a category plus a search query. Each shortcut factory fixes
 * the category, and only search supplies a query; the others pass null.
 */
package com.brivivel.android.app.model.events;

public abstract class EventsFetchConfig {

    /**
     * JSON reads these constants by name, so renaming a constant changes the accepted wire value.
     */
    public enum EventsType {
        search,
        joined,
        joinedUpcoming,
        joinedUpcomingSuggested,
        joinedPast,
        suggested
    }

    public static EventsFetchConfig create(String searchQuery,
                                           EventsType eventsType) {
        return new AutoValue_EventsFetchConfig(searchQuery, eventsType);
    }

    public static EventsFetchConfig myEvents() {
        // My events maps to the joined category, with no query.
        return create(null, EventsType.joined);
    }

    public static EventsFetchConfig search(String searchQuery) {
        return create(searchQuery, EventsType.search);
    }

    public static EventsFetchConfig joinedUpcoming() {
        return create(null, EventsType.joinedUpcoming);
    }

    public static EventsFetchConfig joinedUpcomingSuggested() {
        return create(null, EventsType.joinedUpcomingSuggested);
    }

    public static EventsFetchConfig joinedPast() {
        return create(null, EventsType.joinedPast);
    }

    public static EventsFetchConfig suggested() {
        return create(null, EventsType.suggested);
    }

    public static com.fasterxml.jackson.databind.Module jacksonModule() {
        // No defaults are set on this module, so a key missing from the JSON becomes null.
        return new AutoValue_EventsFetchConfig.JacksonModule();
    }

    public abstract EventsType eventsType();

    public abstract String searchQuery();
}
