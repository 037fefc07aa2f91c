/*
 * Injects three dependencies into a DayFragment's fields: an app-config cursor, a
 * SessionReminderController and a KeenHelper. Each is held as a Provider and resolved with get()
 * only at injection time, so which instance arrives depends on that provider's own scoping.
 * injectMembers fills all three fields in one pass, while the static inject methods each set one
 * field from a provider the caller passes in.
 */
package com.brivivel.android.app.fragments.schedule;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class DayFragment_MembersInjector implements MembersInjector<DayFragment> {
  private final Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider;

  private final Provider<SessionReminderController> mSessionReminderControllerProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  public DayFragment_MembersInjector(
      Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider,
      Provider<KeenHelper> mKeenHelperProvider) {
    // These asserts check for null providers only when the JVM runs with assertions enabled;
    // otherwise a null provider is stored and fails later at get().
    assert appConfigsCursorProvider != null;
    this.appConfigsCursorProvider = appConfigsCursorProvider;
    assert mSessionReminderControllerProvider != null;
    this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
  }

  public static MembersInjector<DayFragment> create(
      Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider,
      Provider<KeenHelper> mKeenHelperProvider) {
    return new DayFragment_MembersInjector(
        appConfigsCursorProvider, mSessionReminderControllerProvider, mKeenHelperProvider);
  }

  @Override
  public void injectMembers(DayFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfigsCursor = appConfigsCursorProvider.get();
    instance.mSessionReminderController = mSessionReminderControllerProvider.get();
    instance.mKeenHelper = mKeenHelperProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check the fragment for null before writing
   * its field.
   */
  public static void injectAppConfigsCursor(
      DayFragment instance, Provider<Cursor<AppConfigs.State>> appConfigsCursorProvider) {
    instance.appConfigsCursor = appConfigsCursorProvider.get();
  }

  public static void injectMSessionReminderController(
      DayFragment instance, Provider<SessionReminderController> mSessionReminderControllerProvider) {
    instance.mSessionReminderController = mSessionReminderControllerProvider.get();
  }

  public static void injectMKeenHelper(DayFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.mKeenHelper = mKeenHelperProvider.get();
  }
}
