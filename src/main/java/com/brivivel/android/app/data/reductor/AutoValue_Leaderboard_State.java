/*
 * Immutable pair of leaderboard items and view state, built through a Builder that requires both
 * values and compared by value. toBuilder copies the current values into a fresh builder, so
 * callers can change one part and build a new state while the old one stays as it was.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.LeaderboardAttendee;

import java.util.List;

final class AutoValue_Leaderboard_State extends Leaderboard.State {

  private final List<LeaderboardAttendee> items;

  private final Leaderboard.ViewState viewState;

  private AutoValue_Leaderboard_State(
      List<LeaderboardAttendee> items,
      Leaderboard.ViewState viewState) {
    this.items = items;
    this.viewState = viewState;
  }

  @Override
  public List<LeaderboardAttendee> items() {
    return items;
  }

  @Override
  public Leaderboard.ViewState viewState() {
    return viewState;
  }

  @Override
  public String toString() {
    return "State{"
        + "items=" + items
        + ", viewState=" + viewState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Leaderboard.State) {
      Leaderboard.State that = (Leaderboard.State) o;
      // Both fields are non-null by construction, so they are compared directly against the other
      // state's accessors with no null checks.
      return (this.items.equals(that.items()))
           && (this.viewState.equals(that.viewState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes in items and then viewState by multiplying by 1000003 and XORing each hash, matching
    // the properties that equals compares.
    int h = 1;
    h *= 1000003;
    h ^= this.items.hashCode();
    h *= 1000003;
    h ^= this.viewState.hashCode();
    return h;
  }

  @Override
  Leaderboard.State.Builder toBuilder() {
    return new AutoValue_Leaderboard_State.Builder(this);
  }

  static final class Builder extends Leaderboard.State.Builder {
    private List<LeaderboardAttendee> items;
    private Leaderboard.ViewState viewState;
    Builder() {
    }
    private Builder(Leaderboard.State source) {
      this.items = source.items();
      this.viewState = source.viewState();
    }
    @Override
    public Leaderboard.State.Builder items(List<LeaderboardAttendee> items) {
      if (items == null) {
        throw new NullPointerException("Null items");
      }
      this.items = items;
      return this;
    }
    @Override
    public Leaderboard.State.Builder viewState(Leaderboard.ViewState viewState) {
      if (viewState == null) {
        throw new NullPointerException("Null viewState");
      }
      this.viewState = viewState;
      return this;
    }
    @Override
    public Leaderboard.State build() {
      // Names every unset property in one message, e.g. an empty builder fails with "Missing
      // required properties: items viewState".
      String missing = "";
      if (items == null) {
        missing += " items";
      }
      if (viewState == null) {
        missing += " viewState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Leaderboard_State(
          this.items,
          this.viewState);
    }
  }

}
