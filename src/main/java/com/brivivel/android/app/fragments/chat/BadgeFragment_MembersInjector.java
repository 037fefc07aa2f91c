/*
 * Holds one provider for each of BadgeFragment's two cursor fields and copies a value from each
 * into the fragment. injectMembers fills both fields at once after refusing a null fragment, while
 * the two static helpers fill one field each from a provider passed in. Values are fetched with
 * get on every injection, never cached here.
 */
package com.brivivel.android.app.fragments.chat;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class BadgeFragment_MembersInjector implements MembersInjector<BadgeFragment> {
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider;

  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;

  /**
   * The asserts check for null providers only when the JVM runs with assertions enabled; otherwise
   * a null provider fails later, at the first get call.
   */
  public BadgeFragment_MembersInjector(Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider, Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {
    assert appColorsProvider != null;
    this.appColorsProvider = appColorsProvider;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
  }

  public static MembersInjector<BadgeFragment> create(Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider, Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {
    return new BadgeFragment_MembersInjector(appColorsProvider, appSettingsCursorProvider);
  }

  @Override
  public void injectMembers(BadgeFragment instance) {
    // The explicit check turns a null fragment into a NullPointerException with a clear message
    // before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appColors = appColorsProvider.get();
    instance.appSettingsCursor = appSettingsCursorProvider.get();
  }

  /**
   * No null check here: a null instance throws NullPointerException on the field assignment, after
   * get has already run.
   */
  public static void injectAppColors(BadgeFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    instance.appColors = appColorsProvider.get();
  }

  public static void injectAppSettingsCursor(BadgeFragment instance, Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {
    instance.appSettingsCursor = appSettingsCursorProvider.get();
  }
}
