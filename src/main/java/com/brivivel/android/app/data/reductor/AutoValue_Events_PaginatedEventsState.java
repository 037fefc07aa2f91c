/*
 * Immutable paging state: reload and load flags, a dexx persistent list of events, an optional
 * cursor and a hasNext flag. It is made only through the nested Builder, whose build is
 * package-private while its setters are public. toBuilder copies every value so a new state can
 * differ in a few fields. The cursor is the one value that may be null: the Builder does not
 * require it, and equals and hashCode treat null as a value of its own.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.github.andrewoma.dexx.collection.List;

final class AutoValue_Events_PaginatedEventsState extends Events.PaginatedEventsState {

  private final boolean isReloading;

  private final boolean isLoading;

  private final List<Event> events;

  private final String cursor;

  private final boolean hasNext;

  private AutoValue_Events_PaginatedEventsState(
      boolean isReloading,
      boolean isLoading,
      List<Event> events,
      String cursor,
      boolean hasNext) {
    this.isReloading = isReloading;
    this.isLoading = isLoading;
    this.events = events;
    this.cursor = cursor;
    this.hasNext = hasNext;
  }

  @Override
  public boolean isReloading() {
    return isReloading;
  }

  @Override
  public boolean isLoading() {
    return isLoading;
  }

  @Override
  public List<Event> events() {
    return events;
  }

  @Override
  public String cursor() {
    return cursor;
  }

  @Override
  public boolean hasNext() {
    return hasNext;
  }

  @Override
  public String toString() {
    return "PaginatedEventsState{"
        + "isReloading=" + isReloading
        + ", isLoading=" + isLoading
        + ", events=" + events
        + ", cursor=" + cursor
        + ", hasNext=" + hasNext
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Events.PaginatedEventsState) {
      Events.PaginatedEventsState that = (Events.PaginatedEventsState) o;
      // Every field is compared; cursor uses a null-aware check, so two states both lacking a
      // cursor are equal, and a null cursor never equals a set one.
      return (this.isReloading == that.isReloading())
           && (this.isLoading == that.isLoading())
           && (this.events.equals(that.events()))
           && ((this.cursor == null) ? (that.cursor() == null) : this.cursor.equals(that.cursor()))
           && (this.hasNext == that.hasNext());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.isReloading ? 1231 : 1237;
    h *= 1000003;
    h ^= this.isLoading ? 1231 : 1237;
    h *= 1000003;
    h ^= this.events.hashCode();
    h *= 1000003;
    // A null cursor contributes 0, which keeps hashCode consistent with the null-aware equals.
    h ^= (cursor == null) ? 0 : this.cursor.hashCode();
    h *= 1000003;
    h ^= this.hasNext ? 1231 : 1237;
    return h;
  }

  @Override
  public Events.PaginatedEventsState.Builder toBuilder() {
    return new AutoValue_Events_PaginatedEventsState.Builder(this);
  }

  static final class Builder extends Events.PaginatedEventsState.Builder {
    private Boolean isReloading;
    private Boolean isLoading;
    private List<Event> events;
    private String cursor;
    private Boolean hasNext;
    Builder() {
    }
    /**
     * Copies cursor even when it is null; since build does not check cursor, the copy still
     * builds.
     */
    private Builder(Events.PaginatedEventsState source) {
      this.isReloading = source.isReloading();
      this.isLoading = source.isLoading();
      this.events = source.events();
      this.cursor = source.cursor();
      this.hasNext = source.hasNext();
    }
    @Override
    public Events.PaginatedEventsState.Builder isReloading(boolean isReloading) {
      this.isReloading = isReloading;
      return this;
    }
    @Override
    public Events.PaginatedEventsState.Builder isLoading(boolean isLoading) {
      this.isLoading = isLoading;
      return this;
    }
    @Override
    public Events.PaginatedEventsState.Builder events(List<Event> events) {
      if (events == null) {
        throw new NullPointerException("Null events");
      }
      this.events = events;
      return this;
    }
    /**
     * No null check, so passing null clears a cursor that toBuilder copied in.
     */
    @Override
    public Events.PaginatedEventsState.Builder cursor(String cursor) {
      this.cursor = cursor;
      return this;
    }
    @Override
    public Events.PaginatedEventsState.Builder hasNext(boolean hasNext) {
      this.hasNext = hasNext;
      return this;
    }
    @Override
    Events.PaginatedEventsState build() {
      // cursor is absent from these checks, so a Builder with only isReloading, isLoading, events
      // and hasNext set builds a state with a null cursor; leaving out isLoading and hasNext
      // instead fails with "Missing required properties: isLoading hasNext".
      String missing = "";
      if (isReloading == null) {
        missing += " isReloading";
      }
      if (isLoading == null) {
        missing += " isLoading";
      }
      if (events == null) {
        missing += " events";
      }
      if (hasNext == null) {
        missing += " hasNext";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Events_PaginatedEventsState(
          this.isReloading,
          this.isLoading,
          this.events,
          this.cursor,
          this.hasNext);
    }
  }

}
