/*
 * Combines the application's state into one value: a map of AppStageState entries keyed by string,
 * plus access, briefcase, appearance, home and events sub-states. Each part is checked for null
 * once in the constructor and kept in a final field, so readers can use the accessors without null
 * checks. equals and hashCode cover all six parts, so two global states match only when every part
 * matches.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.data.reductor.AppStageState;
import com.github.andrewoma.dexx.collection.Map;

final class AutoValue_GlobalAppState extends GlobalAppState {
  private final Map<String, AppStageState> appStates;

  private final AccessSettings.State accessSettings;

  private final Briefcases.State briefcases;

  private final AppearanceSettings.State appearanceSettings;

  private final Home.State homeState;

  private final EventsState events;

  /**
   * A null argument throws NullPointerException naming that parameter. The checks follow parameter
   * order, so with appStates and events both null the message is "Null appStates".
   */
  AutoValue_GlobalAppState(
      Map<String, AppStageState> appStates,
      AccessSettings.State accessSettings,
      Briefcases.State briefcases,
      AppearanceSettings.State appearanceSettings,
      Home.State homeState,
      EventsState events) {
    if (appStates == null) {
      throw new NullPointerException("Null appStates");
    }
    this.appStates = appStates;
    if (accessSettings == null) {
      throw new NullPointerException("Null accessSettings");
    }
    this.accessSettings = accessSettings;
    if (briefcases == null) {
      throw new NullPointerException("Null briefcases");
    }
    this.briefcases = briefcases;
    if (appearanceSettings == null) {
      throw new NullPointerException("Null appearanceSettings");
    }
    this.appearanceSettings = appearanceSettings;
    if (homeState == null) {
      throw new NullPointerException("Null homeState");
    }
    this.homeState = homeState;
    if (events == null) {
      throw new NullPointerException("Null events");
    }
    this.events = events;
  }

  /**
   * Unlike the other accessors, this one is not public, so only code in this package can read the
   * map.
   */
  @Override
  Map<String, AppStageState> appStates() {
    return appStates;
  }

  @Override
  public AccessSettings.State accessSettings() {
    return accessSettings;
  }

  @Override
  public Briefcases.State briefcases() {
    return briefcases;
  }

  @Override
  public AppearanceSettings.State appearanceSettings() {
    return appearanceSettings;
  }

  @Override
  public Home.State homeState() {
    return homeState;
  }

  @Override
  public EventsState events() {
    return events;
  }

  @Override
  public String toString() {
    return "GlobalAppState{"
        + "appStates=" + appStates
        + ", accessSettings=" + accessSettings
        + ", briefcases=" + briefcases
        + ", appearanceSettings=" + appearanceSettings
        + ", homeState=" + homeState
        + ", events=" + events
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object may be any GlobalAppState subclass, and its values are read through its
    // accessors; it matches only if all six parts are equal, including the nested EventsState.
    if (o instanceof GlobalAppState) {
      GlobalAppState that = (GlobalAppState) o;
      return (this.appStates.equals(that.appStates()))
           && (this.accessSettings.equals(that.accessSettings()))
           && (this.briefcases.equals(that.briefcases()))
           && (this.appearanceSettings.equals(that.appearanceSettings()))
           && (this.homeState.equals(that.homeState()))
           && (this.events.equals(that.events()));
    }
    return false;
  }

  /**
   * Uses the same mixing as the other value types here: h starts at 1 and, for each field in
   * declaration order, is multiplied by 1000003 and then XORed with that field's hash, wrapping on
   * int overflow. The nested events hash is itself computed the same way.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= appStates.hashCode();
    h *= 1000003;
    h ^= accessSettings.hashCode();
    h *= 1000003;
    h ^= briefcases.hashCode();
    h *= 1000003;
    h ^= appearanceSettings.hashCode();
    h *= 1000003;
    h ^= homeState.hashCode();
    h *= 1000003;
    h ^= events.hashCode();
    return h;
  }

}
