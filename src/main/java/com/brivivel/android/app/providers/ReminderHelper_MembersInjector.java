/*
 * Fills five fields of a ReminderHelper: cursors over app config state and briefcase state, the
 * Android Context, and two String values. injectMembers sets all five in one pass, in the order
 * the providers are declared here. Each static inject method sets a single field from a provider
 * the caller passes in. Values are read from each provider when injection runs, not when the
 * injector is built.
 */
package com.brivivel.android.app.providers;

import android.content.Context;

import dagger.MembersInjector;

import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ReminderHelper_MembersInjector implements MembersInjector<ReminderHelper> {
  private final Provider<Cursor<com.brivivel.android.app.data.reductor.AppConfigs.State>> appConfigCursorProvider;
  private final Provider<Cursor<com.brivivel.android.app.data.reductor.meta.Briefcases.State>> briefcaseCursorProvider;
  private final Provider<Context> appContextProvider;
  /**
   * Both String providers have the same type, so they are told apart only by their argument
   * position; swapping them in create or the constructor would put the app id into
   * briefcaseEventId, and the reverse, with no type error.
   */
  private final Provider<String> mBriefcaseEventIdProvider;
  private final Provider<String> mAppIdProvider;

  public ReminderHelper_MembersInjector(
      Provider<Cursor<com.brivivel.android.app.data.reductor.AppConfigs.State>> appConfigCursorProvider,
      Provider<Cursor<com.brivivel.android.app.data.reductor.meta.Briefcases.State>> briefcaseCursorProvider,
      Provider<Context> appContextProvider,
      Provider<String> mBriefcaseEventIdProvider,
      Provider<String> mAppIdProvider) {
    // Assertions guard these arguments only when they are enabled at runtime.
    assert appConfigCursorProvider != null;
    this.appConfigCursorProvider = appConfigCursorProvider;
    assert briefcaseCursorProvider != null;
    this.briefcaseCursorProvider = briefcaseCursorProvider;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
    assert mBriefcaseEventIdProvider != null;
    this.mBriefcaseEventIdProvider = mBriefcaseEventIdProvider;
    assert mAppIdProvider != null;
    this.mAppIdProvider = mAppIdProvider;
  }

  public static MembersInjector<ReminderHelper> create(
      Provider<Cursor<com.brivivel.android.app.data.reductor.AppConfigs.State>> appConfigCursorProvider,
      Provider<Cursor<com.brivivel.android.app.data.reductor.meta.Briefcases.State>> briefcaseCursorProvider,
      Provider<Context> appContextProvider,
      Provider<String> mBriefcaseEventIdProvider,
      Provider<String> mAppIdProvider) {
    return new ReminderHelper_MembersInjector(appConfigCursorProvider, briefcaseCursorProvider, appContextProvider, mBriefcaseEventIdProvider, mAppIdProvider);
  }

  @Override
  public void injectMembers(ReminderHelper instance) {
    // The explicit check gives a descriptive message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appConfigCursor = appConfigCursorProvider.get();
    instance.briefcaseCursor = briefcaseCursorProvider.get();
    instance.appContext = appContextProvider.get();
    // mBriefcaseEventIdProvider writes the field briefcaseEventId and mAppIdProvider writes appId.
    // The methods injectMBriefcaseEventId and injectMAppId are named after the providers, not the
    // fields.
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
    instance.appId = mAppIdProvider.get();
  }

  public static void injectAppConfigCursor(ReminderHelper instance,
      Provider<Cursor<com.brivivel.android.app.data.reductor.AppConfigs.State>> appConfigCursorProvider) {
    instance.appConfigCursor = appConfigCursorProvider.get();
  }

  public static void injectBriefcaseCursor(ReminderHelper instance,
      Provider<Cursor<com.brivivel.android.app.data.reductor.meta.Briefcases.State>> briefcaseCursorProvider) {
    instance.briefcaseCursor = briefcaseCursorProvider.get();
  }

  public static void injectAppContext(ReminderHelper instance, Provider<Context> appContextProvider) {
    instance.appContext = appContextProvider.get();
  }

  public static void injectMBriefcaseEventId(ReminderHelper instance,
      Provider<String> mBriefcaseEventIdProvider) {
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
  }

  public static void injectMAppId(ReminderHelper instance, Provider<String> mAppIdProvider) {
    instance.appId = mAppIdProvider.get();
  }
}
