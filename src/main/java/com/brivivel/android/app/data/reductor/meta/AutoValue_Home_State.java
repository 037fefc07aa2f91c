/*
 * Holds a Home.Items of Event and a Home.ViewState, and can be created only through the nested
 * Builder because the constructor is private. The Builder collects each field through setters that
 * reject null, and build() refuses to create a state until both fields are set, so every instance
 * has non-null fields. toBuilder starts a new Builder from an existing state, which lets callers
 * copy a state and replace one field.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.events.Event;

final class AutoValue_Home_State extends Home.State {
  private final Home.Items<Event> events;

  private final Home.ViewState viewState;

  /**
   * Skips null checks because build() is the only caller and has already confirmed that both
   * fields are set.
   */
  private AutoValue_Home_State(
      Home.Items<Event> events,
      Home.ViewState viewState) {
    this.events = events;
    this.viewState = viewState;
  }

  @Override
  public Home.Items<Event> events() {
    return events;
  }

  @Override
  public Home.ViewState viewState() {
    return viewState;
  }

  @Override
  public String toString() {
    return "State{"
        + "events=" + events
        + ", viewState=" + viewState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Home.State) {
      Home.State that = (Home.State) o;
      return (this.events.equals(that.events()))
           && (this.viewState.equals(that.viewState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= events.hashCode();
    h *= 1000003;
    h ^= viewState.hashCode();
    return h;
  }

  @Override
  public Home.State.Builder toBuilder() {
    return new AutoValue_Home_State.Builder(this);
  }

  static final class Builder extends Home.State.Builder {
    private Home.Items<Event> events;
    private Home.ViewState viewState;
    Builder() {
    }
    /**
     * Copies the source's values, so calling build() right away yields a state equal to the
     * source.
     */
    private Builder(Home.State source) {
      this.events = source.events();
      this.viewState = source.viewState();
    }
    @Override
    public Home.State.Builder events(Home.Items<Event> events) {
      if (events == null) {
        throw new NullPointerException("Null events");
      }
      this.events = events;
      return this;
    }
    @Override
    public Home.State.Builder viewState(Home.ViewState viewState) {
      if (viewState == null) {
        throw new NullPointerException("Null viewState");
      }
      this.viewState = viewState;
      return this;
    }
    /**
     * Gathers every unset field into one message before failing; for example, a fresh Builder with
     * only viewState set throws "Missing required properties: events".
     */
    @Override
    public Home.State build() {
      String missing = "";
      if (events == null) {
        missing += " events";
      }
      if (viewState == null) {
        missing += " viewState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Home_State(
          this.events,
          this.viewState);
    }
  }

}
