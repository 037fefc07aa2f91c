/*
 * Immutable fetch configuration that pairs an optional search query with a required events type,
 * compared and hashed by value.
 */
package com.brivivel.android.app.model.events;

abstract class $AutoValue_EventsFetchConfig extends EventsFetchConfig {

  $AutoValue_EventsFetchConfig(
      String searchQuery,
      EventsType eventsType) {
    // searchQuery is stored without a check and may be null. eventsType is rejected with a
    // NullPointerException if it is null.
    this.searchQuery = searchQuery;
    if (eventsType == null) {
      throw new NullPointerException("Null eventsType");
    }
    this.eventsType = eventsType;
  }

  private final String searchQuery;

  @Override
  public String searchQuery() {
    return searchQuery;
  }

  private final EventsType eventsType;

  @Override
  public EventsType eventsType() {
    return eventsType;
  }

  @Override
  public String toString() {
    return "EventsFetchConfig{"
        + "searchQuery=" + searchQuery + ", "
        + "eventsType=" + eventsType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventsFetchConfig) {
      EventsFetchConfig that = (EventsFetchConfig) o;
      // A null searchQuery equals only another null query. eventsType cannot be null here, so it
      // is compared directly.
      return ((this.searchQuery == null) ? (that.searchQuery() == null) : this.searchQuery.equals(that.searchQuery()))
           && (this.eventsType.equals(that.eventsType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field into h by multiplying by 1000003 and then XOR-ing in that field's hash,
    // with 0 used for a null query.
    int h = 1;
    h *= 1000003;
    h ^= (searchQuery == null) ? 0 : this.searchQuery.hashCode();
    h *= 1000003;
    h ^= this.eventsType.hashCode();
    return h;
  }
}
