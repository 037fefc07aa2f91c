/*
 * Immutable state value pairing dexx persistent lists of events and featured-order strings with
 * hasHidden and loading flags. The constructor is private, so instances come only from the nested
 * Builder, whose build checks that all four values were set. toBuilder copies an existing state
 * into a Builder, so a caller can change some fields and build a new state while the old one stays
 * as it was.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.github.andrewoma.dexx.collection.List;

final class AutoValue_Events_LocalEventsState extends Events.LocalEventsState {

  private final List<Event> events;

  private final List<String> featuredOrder;

  private final boolean hasHidden;

  private final boolean loading;

  /**
   * No null checks here; the Builder's setters and build ensure both lists are non-null before
   * this runs.
   */
  private AutoValue_Events_LocalEventsState(
      List<Event> events,
      List<String> featuredOrder,
      boolean hasHidden,
      boolean loading) {
    this.events = events;
    this.featuredOrder = featuredOrder;
    this.hasHidden = hasHidden;
    this.loading = loading;
  }

  @Override
  public List<Event> events() {
    return events;
  }

  @Override
  public List<String> featuredOrder() {
    return featuredOrder;
  }

  @Override
  public boolean hasHidden() {
    return hasHidden;
  }

  @Override
  public boolean loading() {
    return loading;
  }

  @Override
  public String toString() {
    return "LocalEventsState{"
        + "events=" + events
        + ", featuredOrder=" + featuredOrder
        + ", hasHidden=" + hasHidden
        + ", loading=" + loading
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any Events.LocalEventsState, so two states from different implementations still
    // compare equal when their four values match.
    if (o instanceof Events.LocalEventsState) {
      Events.LocalEventsState that = (Events.LocalEventsState) o;
      return (this.events.equals(that.events()))
           && (this.featuredOrder.equals(that.featuredOrder()))
           && (this.hasHidden == that.hasHidden())
           && (this.loading == that.loading());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.events.hashCode();
    h *= 1000003;
    h ^= this.featuredOrder.hashCode();
    h *= 1000003;
    h ^= this.hasHidden ? 1231 : 1237;
    h *= 1000003;
    h ^= this.loading ? 1231 : 1237;
    return h;
  }

  @Override
  public Events.LocalEventsState.Builder toBuilder() {
    return new AutoValue_Events_LocalEventsState.Builder(this);
  }

  /**
   * Flags are boxed Boolean rather than boolean so that null can mark a value never set, which
   * build then reports.
   */
  static final class Builder extends Events.LocalEventsState.Builder {
    private List<Event> events;
    private List<String> featuredOrder;
    private Boolean hasHidden;
    private Boolean loading;
    Builder() {
    }
    /**
     * Copies all four values, so a Builder from toBuilder passes build without further calls.
     */
    private Builder(Events.LocalEventsState source) {
      this.events = source.events();
      this.featuredOrder = source.featuredOrder();
      this.hasHidden = source.hasHidden();
      this.loading = source.loading();
    }
    @Override
    public Events.LocalEventsState.Builder events(List<Event> events) {
      // Rejects null at once so the error names this setter; otherwise build would only report
      // events as missing.
      if (events == null) {
        throw new NullPointerException("Null events");
      }
      this.events = events;
      return this;
    }
    @Override
    public Events.LocalEventsState.Builder featuredOrder(List<String> featuredOrder) {
      if (featuredOrder == null) {
        throw new NullPointerException("Null featuredOrder");
      }
      this.featuredOrder = featuredOrder;
      return this;
    }
    @Override
    public Events.LocalEventsState.Builder hasHidden(boolean hasHidden) {
      this.hasHidden = hasHidden;
      return this;
    }
    @Override
    public Events.LocalEventsState.Builder loading(boolean loading) {
      this.loading = loading;
      return this;
    }
    @Override
    public Events.LocalEventsState build() {
      // Each unset property is appended with a leading space; for example, a Builder given only
      // events and loading fails with "Missing required properties: featuredOrder hasHidden".
      String missing = "";
      if (events == null) {
        missing += " events";
      }
      if (featuredOrder == null) {
        missing += " featuredOrder";
      }
      if (hasHidden == null) {
        missing += " hasHidden";
      }
      if (loading == null) {
        missing += " loading";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // The boxed flags unbox here without risk of a NullPointerException, because the checks
      // above have already ruled out null.
      return new AutoValue_Events_LocalEventsState(
          this.events,
          this.featuredOrder,
          this.hasHidden,
          this.loading);
    }
  }

}
