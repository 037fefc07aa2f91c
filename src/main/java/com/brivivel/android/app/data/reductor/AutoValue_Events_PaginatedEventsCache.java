/*
 * Immutable JSON-named value holding a page of events, a cursor string and a hasNext flag. Unlike
 * the paging state class, the cursor here must not be null: the constructor throws for a null
 * events list or cursor, which lets equals and hashCode call methods on both without checks.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoValue_Events_PaginatedEventsCache extends Events.PaginatedEventsCache {

  private final List<Event> events;

  private final String cursor;

  private final boolean hasNext;

  AutoValue_Events_PaginatedEventsCache(
      List<Event> events,
      String cursor,
      boolean hasNext) {
    if (events == null) {
      throw new NullPointerException("Null events");
    }
    this.events = events;
    // A PaginatedEventsState whose cursor is null therefore cannot be passed to this constructor
    // unchanged.
    if (cursor == null) {
      throw new NullPointerException("Null cursor");
    }
    this.cursor = cursor;
    this.hasNext = hasNext;
  }

  @JsonProperty("events")
  @Override
  List<Event> events() {
    return events;
  }

  @JsonProperty("cursor")
  @Override
  String cursor() {
    return cursor;
  }

  @JsonProperty("hasNext")
  @Override
  boolean hasNext() {
    return hasNext;
  }

  @Override
  public String toString() {
    return "PaginatedEventsCache{"
        + "events=" + events
        + ", cursor=" + cursor
        + ", hasNext=" + hasNext
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Events.PaginatedEventsCache) {
      Events.PaginatedEventsCache that = (Events.PaginatedEventsCache) o;
      return (this.events.equals(that.events()))
           && (this.cursor.equals(that.cursor()))
           && (this.hasNext == that.hasNext());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.events.hashCode();
    h *= 1000003;
    // The cursor is never null here, so its hash is taken directly, whereas the state class
    // substitutes 0 for null.
    h ^= this.cursor.hashCode();
    h *= 1000003;
    h ^= this.hasNext ? 1231 : 1237;
    return h;
  }

}
