/*
 * Immutable two-flag view state for app settings, recording whether data is present and whether a
 * load is in progress. The nested Builder gathers both flags, and build creates
 * AutoValue_AppSettings_ViewState only after confirming neither was left unset. toBuilder copies
 * an existing state into a Builder for modification. equals and hashCode use both flags.
 */
package com.brivivel.android.app.data.reductor;

abstract class $AutoValue_AppSettings_ViewState extends AppSettings.ViewState {

  private final boolean hasData;
  private final boolean loading;

  $AutoValue_AppSettings_ViewState(
      boolean hasData,
      boolean loading) {
    this.hasData = hasData;
    this.loading = loading;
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
  public String toString() {
    return "ViewState{"
        + "hasData=" + hasData + ", "
        + "loading=" + loading
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppSettings.ViewState) {
      AppSettings.ViewState that = (AppSettings.ViewState) o;
      return (this.hasData == that.hasData())
           && (this.loading == that.loading());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= hasData ? 1231 : 1237;
    h *= 1000003;
    h ^= loading ? 1231 : 1237;
    return h;
  }

  /**
   * Package-private, so only code in this package can derive a modified copy.
   */
  @Override
  AppSettings.ViewState.Builder toBuilder() {
    return new $AutoValue_AppSettings_ViewState.Builder(this);
  }

  static final class Builder extends AppSettings.ViewState.Builder {
    /**
     * Boxed so an unset flag stays null; a primitive would default to false and hide a forgotten
     * setter call.
     */
    private Boolean hasData;
    private Boolean loading;
    Builder() {
    }
    private Builder(AppSettings.ViewState source) {
      this.hasData = source.hasData();
      this.loading = source.loading();
    }
    @Override
    public AppSettings.ViewState.Builder hasData(boolean hasData) {
      this.hasData = hasData;
      return this;
    }
    @Override
    public AppSettings.ViewState.Builder loading(boolean loading) {
      this.loading = loading;
      return this;
    }
    @Override
    public AppSettings.ViewState build() {
      // Each unset flag appends its name; with neither set, the message ends in hasData loading.
      String missing = "";
      if (this.hasData == null) {
        missing += " hasData";
      }
      if (this.loading == null) {
        missing += " loading";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AppSettings_ViewState(
          this.hasData,
          this.loading);
    }
  }

}
