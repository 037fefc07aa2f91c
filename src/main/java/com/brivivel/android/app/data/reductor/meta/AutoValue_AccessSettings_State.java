/*
 * Immutable access state made of a required access flag, an optional access hash and a required,
 * non-null view state. Instances come only from Builder.build(), which refuses a missing flag or
 * view state. toBuilder() copies every field into a new Builder, so a changed copy is built
 * without touching the original. equals and hashCode compare field by field against any
 * AccessSettings.State.
 */
package com.brivivel.android.app.data.reductor.meta;

final class AutoValue_AccessSettings_State extends AccessSettings.State {

  private final boolean access;

  private final String accessHash;

  /**
   * Never null: the builder rejects a null view state and refuses to build without one, so equals
   * and hashCode dereference it without a check.
   */
  private final AccessSettings.ViewState viewState;

  private AutoValue_AccessSettings_State(
      boolean access,
      String accessHash,
      AccessSettings.ViewState viewState) {
    this.access = access;
    this.accessHash = accessHash;
    this.viewState = viewState;
  }

  @Override
  public boolean access() {
    return access;
  }

  @Override
  public String accessHash() {
    return accessHash;
  }

  @Override
  public AccessSettings.ViewState viewState() {
    return viewState;
  }

  @Override
  public String toString() {
    return "State{"
        + "access=" + access + ", "
        + "accessHash=" + accessHash + ", "
        + "viewState=" + viewState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AccessSettings.State) {
      AccessSettings.State that = (AccessSettings.State) o;
      return (this.access == that.access())
           && ((this.accessHash == null) ? (that.accessHash() == null) : this.accessHash.equals(that.accessHash()))
           && (this.viewState.equals(that.viewState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.access ? 1231 : 1237;
    h *= 1000003;
    h ^= (accessHash == null) ? 0 : this.accessHash.hashCode();
    h *= 1000003;
    h ^= this.viewState.hashCode();
    return h;
  }

  @Override
  AccessSettings.State.Builder toBuilder() {
    // Starts a builder already filled with this state's three values; callers change some of them
    // and build a new state.
    return new AutoValue_AccessSettings_State.Builder(this);
  }

  static final class Builder extends AccessSettings.State.Builder {
    /**
     * Boxed so that null can mean the flag was never set, which build() reports; the accessor
     * unboxes it back to a primitive.
     */
    private Boolean access;
    private String accessHash;
    private AccessSettings.ViewState viewState;
    Builder() {
    }
    /**
     * Copies the source's values unchecked; the source already passed build(), so the required
     * fields are present.
     */
    private Builder(AccessSettings.State source) {
      this.access = source.access();
      this.accessHash = source.accessHash();
      this.viewState = source.viewState();
    }
    @Override
    public AccessSettings.State.Builder access(boolean access) {
      this.access = access;
      return this;
    }
    @Override
    public AccessSettings.State.Builder accessHash(String accessHash) {
      this.accessHash = accessHash;
      return this;
    }
    @Override
    public AccessSettings.State.Builder viewState(AccessSettings.ViewState viewState) {
      // A null view state is rejected here, at the setter, rather than waiting for build().
      if (viewState == null) {
        throw new NullPointerException("Null viewState");
      }
      this.viewState = viewState;
      return this;
    }
    @Override
    public AccessSettings.State build() {
      // Collects the names of every required property that was never set, so a single exception
      // lists them all. For example, a fresh Builder with neither property set fails with "Missing
      // required properties: access viewState".
      String missing = "";
      if (this.access == null) {
        missing += " access";
      }
      if (this.viewState == null) {
        missing += " viewState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AccessSettings_State(
          this.access,
          this.accessHash,
          this.viewState);
    }
  }

}
