/*
 * Holds the arguments for an event card: a required event id, the Event itself and an optional
 * code supplied for it. All three fields are final and set once in the constructor; equals,
 * hashCode and toString each read every field.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.events.Event;

abstract class $AutoValue_EventCardParams extends EventCardParams {

  private final String eventId;
  private final Event event;
  private final String providedEventCode;

  $AutoValue_EventCardParams(
      String eventId,
      Event event,
      String providedEventCode) {
    // Checks run in parameter order, so a null eventId is reported before a null event;
    // providedEventCode is stored without a check and may be null.
    if (eventId == null) {
      throw new NullPointerException("Null eventId");
    }
    this.eventId = eventId;
    if (event == null) {
      throw new NullPointerException("Null event");
    }
    this.event = event;
    this.providedEventCode = providedEventCode;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  @Override
  public Event event() {
    return event;
  }

  @Override
  public String providedEventCode() {
    return providedEventCode;
  }

  @Override
  public String toString() {
    return "EventCardParams{"
        + "eventId=" + eventId + ", "
        + "event=" + event + ", "
        + "providedEventCode=" + providedEventCode
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventCardParams) {
      EventCardParams that = (EventCardParams) o;
      return (this.eventId.equals(that.eventId()))
           && (this.event.equals(that.event()))
           && ((this.providedEventCode == null) ? (that.providedEventCode() == null) : this.providedEventCode.equals(that.providedEventCode()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= eventId.hashCode();
    h *= 1000003;
    h ^= event.hashCode();
    h *= 1000003;
    // A null providedEventCode mixes in 0, which keeps the hash consistent with equals, where a
    // null code only equals another null.
    h ^= (providedEventCode == null) ? 0 : providedEventCode.hashCode();
    return h;
  }

}
