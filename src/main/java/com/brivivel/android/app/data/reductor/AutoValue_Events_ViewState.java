/*
 * Immutable pair of view flags, editState and empty, made only through the nested Builder and
 * changed by copying with toBuilder and setting new values. Both flags must be set before build
 * succeeds. Equality and hashing depend only on the two booleans, so any Events.ViewState with the
 * same pair is equal to this one.
 */
package com.brivivel.android.app.data.reductor;

final class AutoValue_Events_ViewState extends Events.ViewState {

  private final boolean editState;

  private final boolean empty;

  private AutoValue_Events_ViewState(
      boolean editState,
      boolean empty) {
    this.editState = editState;
    this.empty = empty;
  }

  @Override
  public boolean editState() {
    return editState;
  }

  @Override
  public boolean empty() {
    return empty;
  }

  @Override
  public String toString() {
    return "ViewState{"
        + "editState=" + editState
        + ", empty=" + empty
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Events.ViewState) {
      Events.ViewState that = (Events.ViewState) o;
      return (this.editState == that.editState())
           && (this.empty == that.empty());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Only four hash values can occur; for example, editState true and empty false gives ((1 *
    // 1000003) ^ 1231) * 1000003 ^ 1237, computed with int overflow wrapping.
    int h = 1;
    h *= 1000003;
    h ^= this.editState ? 1231 : 1237;
    h *= 1000003;
    h ^= this.empty ? 1231 : 1237;
    return h;
  }

  @Override
  public Events.ViewState.Builder toBuilder() {
    return new AutoValue_Events_ViewState.Builder(this);
  }

  static final class Builder extends Events.ViewState.Builder {
    /**
     * Boxed so that null marks a flag not yet set.
     */
    private Boolean editState;
    private Boolean empty;
    Builder() {
    }
    private Builder(Events.ViewState source) {
      this.editState = source.editState();
      this.empty = source.empty();
    }
    @Override
    public Events.ViewState.Builder editState(boolean editState) {
      this.editState = editState;
      return this;
    }
    @Override
    public Events.ViewState.Builder empty(boolean empty) {
      this.empty = empty;
      return this;
    }
    @Override
    public Events.ViewState build() {
      // A fresh Builder with only editState set fails with "Missing required properties: empty",
      // while a Builder from toBuilder always has both flags and passes.
      String missing = "";
      if (editState == null) {
        missing += " editState";
      }
      if (empty == null) {
        missing += " empty";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_Events_ViewState(
          this.editState,
          this.empty);
    }
  }

}
