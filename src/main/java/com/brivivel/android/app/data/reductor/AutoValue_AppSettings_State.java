/*
 * Immutable pair of HubSettings and AppSettings.ViewState, both required, with value-based equals,
 * hashCode and toString. Builder setters reject null right away and build reports any field never
 * set; toBuilder, visible only within the package, copies the current values into a new Builder.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;

final class AutoValue_AppSettings_State extends AppSettings.State {

  private final HubSettings settings;

  private final AppSettings.ViewState viewState;

  private AutoValue_AppSettings_State(
      HubSettings settings,
      AppSettings.ViewState viewState) {
    this.settings = settings;
    this.viewState = viewState;
  }

  @Override
  public HubSettings settings() {
    return settings;
  }

  @Override
  public AppSettings.ViewState viewState() {
    return viewState;
  }

  @Override
  public String toString() {
    return "State{"
        + "settings=" + settings + ", "
        + "viewState=" + viewState
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppSettings.State) {
      AppSettings.State that = (AppSettings.State) o;
      // Neither field is null-checked here because the builder guarantees both are present.
      return (this.settings.equals(that.settings()))
           && (this.viewState.equals(that.viewState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Settings and view state are mixed in by alternating multiply-by-1000003 and XOR steps.
    h ^= this.settings.hashCode();
    h *= 1000003;
    h ^= this.viewState.hashCode();
    return h;
  }

  @Override
  AppSettings.State.Builder toBuilder() {
    return new AutoValue_AppSettings_State.Builder(this);
  }

  static final class Builder extends AppSettings.State.Builder {
    private HubSettings settings;
    private AppSettings.ViewState viewState;
    Builder() {
    }
    private Builder(AppSettings.State source) {
      this.settings = source.settings();
      this.viewState = source.viewState();
    }
    @Override
    public AppSettings.State.Builder settings(HubSettings settings) {
      // A null value fails here, at the call, rather than later in build.
      if (settings == null) {
        throw new NullPointerException("Null settings");
      }
      this.settings = settings;
      return this;
    }
    @Override
    public AppSettings.State.Builder viewState(AppSettings.ViewState viewState) {
      if (viewState == null) {
        throw new NullPointerException("Null viewState");
      }
      this.viewState = viewState;
      return this;
    }
    @Override
    public AppSettings.State build() {
      // Collects every missing field; a fresh Builder with nothing set throws "Missing required
      // properties: settings viewState".
      String missing = "";
      if (this.settings == null) {
        missing += " settings";
      }
      if (this.viewState == null) {
        missing += " viewState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_AppSettings_State(
          this.settings,
          this.viewState);
    }
  }

}
