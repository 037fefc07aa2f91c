package com.brivivel.android.app.fragments.schedule;

import c.b_2;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.widget.controller.SessionReminderController;
import com.f.a.e_2;

import javax.a.a_2;

public final class DayFragment_MembersInjector implements b_2<DayFragment> {
  private final a_2<e_2<AppConfigs.State>> appConfigsCursorProvider;

  private final a_2<SessionReminderController> mSessionReminderControllerProvider;

  private final a_2<KeenHelper> mKeenHelperProvider;

  public DayFragment_MembersInjector(
      a_2<e_2<AppConfigs.State>> appConfigsCursorProvider,
      a_2<SessionReminderController> mSessionReminderControllerProvider,
      a_2<KeenHelper> mKeenHelperProvider) {
    assert appConfigsCursorProvider != null;
    this.appConfigsCursorProvider = appConfigsCursorProvider;
    assert mSessionReminderControllerProvider != null;
    this.mSessionReminderControllerProvider = mSessionReminderControllerProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
  }

  public static b_2<DayFragment> create(
      a_2<e_2<AppConfigs.State>> appConfigsCursorProvider,
      a_2<SessionReminderController> mSessionReminderControllerProvider,
      a_2<KeenHelper> mKeenHelperProvider) {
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

  public static void injectAppConfigsCursor(
      DayFragment instance, a_2<e_2<AppConfigs.State>> appConfigsCursorProvider) {
    instance.appConfigsCursor = appConfigsCursorProvider.get();
  }

  public static void injectMSessionReminderController(
      DayFragment instance, a_2<SessionReminderController> mSessionReminderControllerProvider) {
    instance.mSessionReminderController = mSessionReminderControllerProvider.get();
  }

  public static void injectMKeenHelper(DayFragment instance, a_2<KeenHelper> mKeenHelperProvider) {
    instance.mKeenHelper = mKeenHelperProvider.get();
  }
}
