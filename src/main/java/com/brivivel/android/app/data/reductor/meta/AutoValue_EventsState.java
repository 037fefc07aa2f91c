/*
 * Holds six event-related sub-states as one value: upcoming and past paginated event states, a
 * local events state, a view state, a list of ignored event strings and a set of user event
 * strings. The constructor rejects any null argument, so every accessor returns a non-null value,
 * and equals and hashCode rely on that to dereference the fields without checks. Two states
 * compare equal when all six parts are equal, whatever concrete EventsState subclass the other one
 * is.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.Events;
import com.github.andrewoma.dexx.collection.List;
import com.github.andrewoma.dexx.collection.Set;

final class AutoValue_EventsState extends EventsState {
  private final Events.PaginatedEventsState upcomingEvents;

  private final Events.PaginatedEventsState pastEvents;

  private final Events.LocalEventsState yourEvents;

  private final Events.ViewState viewState;

  private final List<String> ignoredEvents;

  private final Set<String> userEvents;

  /**
   * The checks run in parameter order, so when several arguments are null the exception names the
   * first one; for example, with both pastEvents and viewState null the message is "Null
   * pastEvents".
   */
  AutoValue_EventsState(
      Events.PaginatedEventsState upcomingEvents,
      Events.PaginatedEventsState pastEvents,
      Events.LocalEventsState yourEvents,
      Events.ViewState viewState,
      List<String> ignoredEvents,
      Set<String> userEvents) {
    if (upcomingEvents == null) {
      throw new NullPointerException("Null upcomingEvents");
    }
    this.upcomingEvents = upcomingEvents;
    if (pastEvents == null) {
      throw new NullPointerException("Null pastEvents");
    }
    this.pastEvents = pastEvents;
    if (yourEvents == null) {
      throw new NullPointerException("Null yourEvents");
    }
    this.yourEvents = yourEvents;
    if (viewState == null) {
      throw new NullPointerException("Null viewState");
    }
    this.viewState = viewState;
    if (ignoredEvents == null) {
      throw new NullPointerException("Null ignoredEvents");
    }
    this.ignoredEvents = ignoredEvents;
    if (userEvents == null) {
      throw new NullPointerException("Null userEvents");
    }
    this.userEvents = userEvents;
  }

  @Override
  public Events.PaginatedEventsState upcomingEvents() {
    return upcomingEvents;
  }

  @Override
  public Events.PaginatedEventsState pastEvents() {
    return pastEvents;
  }

  @Override
  public Events.LocalEventsState yourEvents() {
    return yourEvents;
  }

  @Override
  public Events.ViewState viewState() {
    return viewState;
  }

  @Override
  public List<String> ignoredEvents() {
    return ignoredEvents;
  }

  @Override
  public Set<String> userEvents() {
    return userEvents;
  }

  @Override
  public String toString() {
    return "EventsState{"
        + "upcomingEvents=" + upcomingEvents
        + ", pastEvents=" + pastEvents
        + ", yourEvents=" + yourEvents
        + ", viewState=" + viewState
        + ", ignoredEvents=" + ignoredEvents
        + ", userEvents=" + userEvents
        + "}";
  }

  /**
   * Fields are read directly on this side but through accessors on the other side, so equality
   * works against any EventsState implementation; the identity check returns early when a state is
   * compared with itself.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventsState) {
      EventsState that = (EventsState) o;
      return (this.upcomingEvents.equals(that.upcomingEvents()))
           && (this.pastEvents.equals(that.pastEvents()))
           && (this.yourEvents.equals(that.yourEvents()))
           && (this.viewState.equals(that.viewState()))
           && (this.ignoredEvents.equals(that.ignoredEvents()))
           && (this.userEvents.equals(that.userEvents()));
    }
    return false;
  }

  /**
   * Folds the six field hashes in declaration order: h starts at 1, then for each field it is
   * multiplied by 1000003 and XORed with that field's hash, and int overflow simply wraps. Equal
   * states have equal parts and so get equal hashes. Reordering the fields would change every hash
   * value.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= upcomingEvents.hashCode();
    h *= 1000003;
    h ^= pastEvents.hashCode();
    h *= 1000003;
    h ^= yourEvents.hashCode();
    h *= 1000003;
    h ^= viewState.hashCode();
    h *= 1000003;
    h ^= ignoredEvents.hashCode();
    h *= 1000003;
    h ^= userEvents.hashCode();
    return h;
  }

}
