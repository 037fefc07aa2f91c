/*
 * Creates a fresh ReminderHelper on each get() call and fills its fields through the held
 * MembersInjector before handing it out. The static create method wraps a given injector in a new
 * factory.
 */
package com.brivivel.android.app.providers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReminderHelper_Factory implements Factory<ReminderHelper> {
  private final MembersInjector<ReminderHelper> reminderHelperMembersInjector;

  public ReminderHelper_Factory(MembersInjector<ReminderHelper> reminderHelperMembersInjector) {
    // This null check is active only when assertions are enabled.
    assert reminderHelperMembersInjector != null;
    this.reminderHelperMembersInjector = reminderHelperMembersInjector;
  }

  @Override
  public ReminderHelper get() {
    return MembersInjectors.injectMembers(
        reminderHelperMembersInjector, new ReminderHelper());
  }

  public static Factory<ReminderHelper> create(
      MembersInjector<ReminderHelper> reminderHelperMembersInjector) {
    return new ReminderHelper_Factory(reminderHelperMembersInjector);
  }
}
