/*
 * Immutable value holding a list of events, a list of featured-order strings and a hidden flag,
 * with Jackson property names on each accessor so the three values map to JSON fields. The
 * constructor rejects null lists, so equals and hashCode can call methods on them without null
 * checks. Equality accepts any Events.Cache, not just this class, comparing by value through the
 * accessors.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoValue_Events_Cache extends Events.Cache {

  private final List<Event> events;

  private final List<String> featuredOrder;

  private final boolean hasHidden;

  AutoValue_Events_Cache(
      List<Event> events,
      List<String> featuredOrder,
      boolean hasHidden) {
    // Checks run in field order, so when both lists are null the message names events.
    if (events == null) {
      throw new NullPointerException("Null events");
    }
    this.events = events;
    if (featuredOrder == null) {
      throw new NullPointerException("Null featuredOrder");
    }
    this.featuredOrder = featuredOrder;
    this.hasHidden = hasHidden;
  }

  @JsonProperty("events")
  @Override
  List<Event> events() {
    return events;
  }

  @JsonProperty("featuredOrder")
  @Override
  List<String> featuredOrder() {
    return featuredOrder;
  }

  @JsonProperty("hasHidden")
  @Override
  boolean hasHidden() {
    return hasHidden;
  }

  @Override
  public String toString() {
    return "Cache{"
        + "events=" + events
        + ", featuredOrder=" + featuredOrder
        + ", hasHidden=" + hasHidden
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Events.Cache) {
      Events.Cache that = (Events.Cache) o;
      return (this.events.equals(that.events()))
           && (this.featuredOrder.equals(that.featuredOrder()))
           && (this.hasHidden == that.hasHidden());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // For each field the hash is multiplied by 1000003 and then XORed with the field's hash, with
    // int overflow wrapping silently; hasHidden contributes 1231 for true and 1237 for false, the
    // same values as Boolean.hashCode.
    int h = 1;
    h *= 1000003;
    h ^= this.events.hashCode();
    h *= 1000003;
    h ^= this.featuredOrder.hashCode();
    h *= 1000003;
    h ^= this.hasHidden ? 1231 : 1237;
    return h;
  }

}
