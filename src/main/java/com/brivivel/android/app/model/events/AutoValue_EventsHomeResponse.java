/*
 * Immutable EventsHomeResponse that holds the joined-events list. The constructor rejects null, so
 * equals, hashCode and toString can use the field without null checks.
 */
package com.brivivel.android.app.model.events;

import com.brivivel.android.app.model.ListResponse;

final class AutoValue_EventsHomeResponse extends EventsHomeResponse {

  private final ListResponse<Event> joinedEvents;

  AutoValue_EventsHomeResponse(
      ListResponse<Event> joinedEvents) {
    if (joinedEvents == null) {
      throw new NullPointerException("Null joinedEvents");
    }
    this.joinedEvents = joinedEvents;
  }

  @Override
  public ListResponse<Event> joinedEvents() {
    return joinedEvents;
  }

  @Override
  public String toString() {
    return "EventsHomeResponse{"
        + "joinedEvents=" + joinedEvents
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any EventsHomeResponse and reads the other side through its accessor, not
    // only through this class's field.
    if (o instanceof EventsHomeResponse) {
      EventsHomeResponse that = (EventsHomeResponse) o;
      return (this.joinedEvents.equals(that.joinedEvents()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash is (1 * 1000003) XOR the list's hash. It depends only on joinedEvents, which keeps
    // it consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= this.joinedEvents.hashCode();
    return h;
  }

}
