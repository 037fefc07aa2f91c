/*
 * Root application state combining the attendees, leaderboard, settings, configs and navigation
 * sub-states, all required. The package-visible constructor rejects any null part; equals and
 * hashCode compare and combine all five sub-states in order, and toString prints them. There is no
 * builder, so each change means constructing a new instance from the five parts.
 */
package com.brivivel.android.app.data.reductor;

final class AutoValue_AppStageState extends AppStageState {

  private final Attendees.State attendees;

  private final Leaderboard.State leaderboard;

  private final AppSettings.State settings;

  private final AppConfigs.State configs;

  private final AppNavigation.State navigation;

  /**
   * Checks run in parameter order, so when several arguments are null the exception names the
   * first one, attendees before leaderboard and so on.
   */
  AutoValue_AppStageState(
      Attendees.State attendees,
      Leaderboard.State leaderboard,
      AppSettings.State settings,
      AppConfigs.State configs,
      AppNavigation.State navigation) {
    if (attendees == null) {
      throw new NullPointerException("Null attendees");
    }
    this.attendees = attendees;
    if (leaderboard == null) {
      throw new NullPointerException("Null leaderboard");
    }
    this.leaderboard = leaderboard;
    if (settings == null) {
      throw new NullPointerException("Null settings");
    }
    this.settings = settings;
    if (configs == null) {
      throw new NullPointerException("Null configs");
    }
    this.configs = configs;
    if (navigation == null) {
      throw new NullPointerException("Null navigation");
    }
    this.navigation = navigation;
  }

  @Override
  public Attendees.State attendees() {
    return attendees;
  }

  @Override
  public Leaderboard.State leaderboard() {
    return leaderboard;
  }

  @Override
  public AppSettings.State settings() {
    return settings;
  }

  @Override
  public AppConfigs.State configs() {
    return configs;
  }

  @Override
  public AppNavigation.State navigation() {
    return navigation;
  }

  @Override
  public String toString() {
    return "AppStageState{"
        + "attendees=" + attendees + ", "
        + "leaderboard=" + leaderboard + ", "
        + "settings=" + settings + ", "
        + "configs=" + configs + ", "
        + "navigation=" + navigation
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AppStageState) {
      AppStageState that = (AppStageState) o;
      // Equality delegates to each sub-state's own equals, so two roots are equal only when all
      // five parts are.
      return (this.attendees.equals(that.attendees()))
           && (this.leaderboard.equals(that.leaderboard()))
           && (this.settings.equals(that.settings()))
           && (this.configs.equals(that.configs()))
           && (this.navigation.equals(that.navigation()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts from 1 and for each sub-state multiplies by 1000003 then XORs its hash; arithmetic
    // wraps on int overflow, which is harmless for hashing.
    int h = 1;
    h *= 1000003;
    h ^= this.attendees.hashCode();
    h *= 1000003;
    h ^= this.leaderboard.hashCode();
    h *= 1000003;
    h ^= this.settings.hashCode();
    h *= 1000003;
    h ^= this.configs.hashCode();
    h *= 1000003;
    h ^= this.navigation.hashCode();
    return h;
  }

}
