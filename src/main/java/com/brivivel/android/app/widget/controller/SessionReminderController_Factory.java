/*
 * Builds SessionReminderController instances for Dagger from four providers, a BriefcaseHelper, an
 * event id string, a KeenHelper and a ReminderHelper. The providers are stored once at
 * construction, and each get() asks all four for a value and passes them to the controller's
 * constructor.
 */
package com.brivivel.android.app.widget.controller;

import dagger.internal.Factory;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ReminderHelper;

import javax.inject.Provider;

public final class SessionReminderController_Factory implements Factory<SessionReminderController> {
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<String> briefcaseEventIdProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<ReminderHelper> reminderHelperProvider;

  public SessionReminderController_Factory(
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<ReminderHelper> reminderHelperProvider) {
    // These asserts only run when Java assertions are enabled. Otherwise a null provider is not
    // caught here and fails later, when get() calls it.
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert reminderHelperProvider != null;
    this.reminderHelperProvider = reminderHelperProvider;
  }

  @Override
  public SessionReminderController get() {
    // Each call creates a new controller and calls the four providers in constructor-argument
    // order. Whether the helpers are shared between controllers depends on how each provider
    // scopes its values.
    return new SessionReminderController(briefcaseHelperProvider.get(), briefcaseEventIdProvider.get(), keenHelperProvider.get(), reminderHelperProvider.get());
  }

  /**
   * Static entry point that wraps the four providers in a new factory. It performs the same checks
   * as the constructor.
   */
  public static Factory<SessionReminderController> create(
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<String> briefcaseEventIdProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<ReminderHelper> reminderHelperProvider) {
    return new SessionReminderController_Factory(briefcaseHelperProvider, briefcaseEventIdProvider, keenHelperProvider, reminderHelperProvider);
  }
}
