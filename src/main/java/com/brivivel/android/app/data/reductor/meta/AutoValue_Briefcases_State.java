/*
 * Holds an immutable pair of a briefcase list and a view state, compared and hashed by both
 * values. The builder rejects null in each setter, and build() lists every property still unset
 * before it creates an instance. toBuilder() copies an existing state into a builder, so a caller
 * can replace one property and build a new state without changing the original.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.briefcase.Briefcase;

import java.util.List;

final class AutoValue_Briefcases_State extends Briefcases.State {
  private final List<Briefcase> briefcases;

  private final Briefcases.ViewState viewState;

  private AutoValue_Briefcases_State(
      List<Briefcase> briefcases,
      Briefcases.ViewState viewState) {
    this.briefcases = briefcases;
    this.viewState = viewState;
  }

  @Override
  public List<Briefcase> briefcases() {
    return briefcases;
  }

  @Override
  public Briefcases.ViewState viewState() {
    return viewState;
  }

  @Override
  public String toString() {
    return "State{"
        + "briefcases=" + briefcases
        + ", viewState=" + viewState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Briefcases.State) {
      Briefcases.State that = (Briefcases.State) o;
      // Both fields are non-null here because the private constructor is reached only from
      // build(). Matching is by accessor against any Briefcases.State, not only this class.
      return (this.briefcases.equals(that.briefcases()))
           && (this.viewState.equals(that.viewState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes each field in turn: 1 times 1000003, XOR the list hash, times 1000003 again, XOR the
    // view-state hash, with int overflow wrapping silently.
    int h = 1;
    h *= 1000003;
    h ^= briefcases.hashCode();
    h *= 1000003;
    h ^= viewState.hashCode();
    return h;
  }

  @Override
  Briefcases.State.Builder toBuilder() {
    return new AutoValue_Briefcases_State.Builder(this);
  }

  static final class Builder extends Briefcases.State.Builder {
    private List<Briefcase> briefcases;
    private Briefcases.ViewState viewState;
    Builder() {
    }
    /**
     * Starts with both fields set from the source, so build() succeeds even if no setter is
     * called.
     */
    private Builder(Briefcases.State source) {
      this.briefcases = source.briefcases();
      this.viewState = source.viewState();
    }
    @Override
    public Briefcases.State.Builder briefcases(List<Briefcase> briefcases) {
      if (briefcases == null) {
        throw new NullPointerException("Null briefcases");
      }
      this.briefcases = briefcases;
      return this;
    }
    @Override
    public Briefcases.State.Builder viewState(Briefcases.ViewState viewState) {
      if (viewState == null) {
        throw new NullPointerException("Null viewState");
      }
      this.viewState = viewState;
      return this;
    }
    @Override
    public Briefcases.State build() {
      // Names are appended for each unset field, so a fresh builder with neither set fails with
      // "Missing required properties: briefcases viewState".
      String missing = "";
      if (briefcases == null) {
        missing += " briefcases";
      }
      if (viewState == null) {
        missing += " viewState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Briefcases_State(
          this.briefcases,
          this.viewState);
    }
  }

}
