/*
 * Immutable value holding two flags, hasData and loading, plus the long lastNotModifiedCheck. The
 * nested Builder collects each property, confirms all three were set, then creates
 * AutoValue_AppConfigs_ViewState. toBuilder goes the other way: it copies an existing state into a
 * fresh Builder so one field can be changed and the state rebuilt. Equality and hashing compare
 * all three values.
 */
package com.brivivel.android.app.data.reductor;

abstract class $AutoValue_AppConfigs_ViewState extends AppConfigs.ViewState {

  private final boolean hasData;
  private final boolean loading;
  private final long lastNotModifiedCheck;

  $AutoValue_AppConfigs_ViewState(
      boolean hasData,
      boolean loading,
      long lastNotModifiedCheck) {
    this.hasData = hasData;
    this.loading = loading;
    this.lastNotModifiedCheck = lastNotModifiedCheck;
  }

  @Override
  public boolean hasData() {
    return hasData;
  }

  @Override
  public boolean loading() {
    return loading;
  }

  @Override
  public long lastNotModifiedCheck() {
    return lastNotModifiedCheck;
  }

  @Override
  public String toString() {
    return "ViewState{"
        + "hasData=" + hasData + ", "
        + "loading=" + loading + ", "
        + "lastNotModifiedCheck=" + lastNotModifiedCheck
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any AppConfigs.ViewState through its accessors, not only this class, so two
    // implementations holding equal values are equal.
    if (o instanceof AppConfigs.ViewState) {
      AppConfigs.ViewState that = (AppConfigs.ViewState) o;
      return (this.hasData == that.hasData())
           && (this.loading == that.loading())
           && (this.lastNotModifiedCheck == that.lastNotModifiedCheck());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode returns for true and false; each field is
    // mixed in after multiplying by 1000003.
    h ^= hasData ? 1231 : 1237;
    h *= 1000003;
    h ^= loading ? 1231 : 1237;
    h *= 1000003;
    // Folds the long the way Long.hashCode does; the compound assignment keeps only the low 32
    // bits.
    h ^= (lastNotModifiedCheck >>> 32) ^ lastNotModifiedCheck;
    return h;
  }

  @Override
  public AppConfigs.ViewState.Builder toBuilder() {
    return new $AutoValue_AppConfigs_ViewState.Builder(this);
  }

  static final class Builder extends AppConfigs.ViewState.Builder {
    /**
     * Boxed types let null mean not yet set, which build checks.
     */
    private Boolean hasData;
    private Boolean loading;
    private Long lastNotModifiedCheck;
    Builder() {
    }
    private Builder(AppConfigs.ViewState source) {
      this.hasData = source.hasData();
      this.loading = source.loading();
      this.lastNotModifiedCheck = source.lastNotModifiedCheck();
    }
    @Override
    public AppConfigs.ViewState.Builder hasData(boolean hasData) {
      this.hasData = hasData;
      return this;
    }
    @Override
    public AppConfigs.ViewState.Builder loading(boolean loading) {
      this.loading = loading;
      return this;
    }
    @Override
    public AppConfigs.ViewState.Builder lastNotModifiedCheck(long lastNotModifiedCheck) {
      this.lastNotModifiedCheck = lastNotModifiedCheck;
      return this;
    }
    @Override
    public AppConfigs.ViewState build() {
      // Example: after only hasData(true), build throws with the message Missing required
      // properties: loading lastNotModifiedCheck.
      String missing = "";
      if (this.hasData == null) {
        missing += " hasData";
      }
      if (this.loading == null) {
        missing += " loading";
      }
      if (this.lastNotModifiedCheck == null) {
        missing += " lastNotModifiedCheck";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AppConfigs_ViewState(
          this.hasData,
          this.loading,
          this.lastNotModifiedCheck);
    }
  }

}
