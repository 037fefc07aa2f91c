/*
 * Fills the two injectable fields of a ScheduleFilteredListFragment from javax.inject Providers,
 * following Dagger's MembersInjector contract. The providers are captured once, through create or
 * the constructor. Each injectMembers call then asks every provider for a value at that moment.
 * The static inject methods set a single field in the same way, without needing an injector
 * instance.
 */
package com.brivivel.android.app.fragments.guide.filter;

import dagger.MembersInjector;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.widget.controller.SessionReminderController;

import javax.inject.Provider;

public final class ScheduleFilteredListFragment_MembersInjector implements MembersInjector<ScheduleFilteredListFragment> {
  private final Provider<KeenHelper> mKeenHelperProvider;
  private final Provider<SessionReminderController> mSessionReminderControllerProvider;

  public ScheduleFilteredListFragment_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider) {
    // These asserts check for null only when the JVM runs with assertions enabled; otherwise a
    // null provider is stored and fails later, at its get() call.
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mSessionReminderControllerProvider != null;
    this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;
  }

  public static MembersInjector<ScheduleFilteredListFragment> create(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SessionReminderController> mSessionReminderControllerProvider) {
    return new ScheduleFilteredListFragment_MembersInjector(
        mKeenHelperProvider, mSessionReminderControllerProvider);
  }

  @Override
  public void injectMembers(ScheduleFilteredListFragment instance) {
    // A null target is rejected up front with a descriptive NullPointerException instead of
    // failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Values are fetched on every call, so whether two fragments share a KeenHelper depends on the
    // provider's scope.
    instance.mKeenHelper = mKeenHelperProvider.get();
    instance.mSessionReminderController = mSessionReminderControllerProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null, so a null instance fails
   * on the plain field write.
   */
  public static void injectMKeenHelper(
      ScheduleFilteredListFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.mKeenHelper = mKeenHelperProvider.get();
  }

  public static void injectMSessionReminderController(
      ScheduleFilteredListFragment instance,
      Provider<SessionReminderController> mSessionReminderControllerProvider) {
    instance.mSessionReminderController = mSessionReminderControllerProvider.get();
  }
}
