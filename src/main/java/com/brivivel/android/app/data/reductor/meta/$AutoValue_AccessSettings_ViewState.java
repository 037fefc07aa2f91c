/*
 * Holds an immutable AccessSettings.ViewState with one checkAccess flag and gives it value
 * equality, hashing and a text form. Its Builder can start empty or be copied from an existing
 * state through toBuilder. build() refuses to run until the flag has been set.
 */
package com.brivivel.android.app.data.reductor.meta;

abstract class $AutoValue_AccessSettings_ViewState extends AccessSettings.ViewState {

  private final boolean checkAccess;

  $AutoValue_AccessSettings_ViewState(
      boolean checkAccess) {
    this.checkAccess = checkAccess;
  }

  @Override
  public boolean checkAccess() {
    return checkAccess;
  }

  @Override
  public String toString() {
    return "ViewState{"
        + "checkAccess=" + checkAccess
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any AccessSettings.ViewState counts as equal when its checkAccess() matches, not only
    // instances of this class.
    if (o instanceof AccessSettings.ViewState) {
      AccessSettings.ViewState that = (AccessSettings.ViewState) o;
      return ((this.checkAccess == that.checkAccess()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Uses the same 1231 and 1237 values as Boolean.hashCode: true gives 1000003 ^ 1231 = 1001100,
    // and false gives 1001110.
    h ^= checkAccess ? 1231 : 1237;
    return h;
  }

  @Override
  AccessSettings.ViewState.Builder toBuilder() {
    return new $AutoValue_AccessSettings_ViewState.Builder(this);
  }

  static final class Builder extends AccessSettings.ViewState.Builder {
    /**
     * Boxed so that an unset flag (null) can be told apart from false.
     */
    private Boolean checkAccess;
    Builder() {
    }
    private Builder(AccessSettings.ViewState source) {
      this.checkAccess = source.checkAccess();
    }
    @Override
    public AccessSettings.ViewState.Builder checkAccess(boolean checkAccess) {
      this.checkAccess = checkAccess;
      return this;
    }
    @Override
    public AccessSettings.ViewState build() {
      String missing = "";
      // For example, new Builder().build() throws IllegalStateException with the message "Missing
      // required properties: checkAccess".
      if (this.checkAccess == null) {
        missing += " checkAccess";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AccessSettings_ViewState(
          this.checkAccess);
    }
  }

}
