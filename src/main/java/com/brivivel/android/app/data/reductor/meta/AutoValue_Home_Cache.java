/*
 * Wraps one Home.Items of Event as a value whose accessor Jackson binds to the JSON key "events",
 * with equality and hashing based on that single field.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.events.Event;
import com.fasterxml.jackson.annotation.JsonProperty;

final class AutoValue_Home_Cache extends Home.Cache {
  private final Home.Items<Event> events;

  /**
   * Rejects a null events argument so the JSON accessor, equals and hashCode never see null.
   */
  AutoValue_Home_Cache(
      Home.Items<Event> events) {
    if (events == null) {
      throw new NullPointerException("Null events");
    }
    this.events = events;
  }

  @JsonProperty(value = "events")
  @Override
  public Home.Items<Event> events() {
    return events;
  }

  @Override
  public String toString() {
    return "Cache{"
        + "events=" + events
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Home.Cache) {
      Home.Cache that = (Home.Cache) o;
      return (this.events.equals(that.events()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= events.hashCode();
    return h;
  }

}
