package com.brivivel.android.app.fragments.chat;

import c.b_2;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.f.a.e_2;

import javax.a.a_2;

public final class BadgeFragment_MembersInjector implements b_2<BadgeFragment> {
  private final a_2<e_2<AppearanceSettings.Colors>> appColorsProvider;

  private final a_2<e_2<AppSettings.State>> appSettingsCursorProvider;

  public BadgeFragment_MembersInjector(a_2<e_2<AppearanceSettings.Colors>> appColorsProvider, a_2<e_2<AppSettings.State>> appSettingsCursorProvider) {
    assert appColorsProvider != null;
    this.appColorsProvider = appColorsProvider;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
  }

  public static b_2<BadgeFragment> create(a_2<e_2<AppearanceSettings.Colors>> appColorsProvider, a_2<e_2<AppSettings.State>> appSettingsCursorProvider) {
    return new BadgeFragment_MembersInjector(appColorsProvider, appSettingsCursorProvider);
  }

  @Override
  public void injectMembers(BadgeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appColors = appColorsProvider.get();
    instance.appSettingsCursor = appSettingsCursorProvider.get();
  }

  public static void injectAppColors(BadgeFragment instance, a_2<e_2<AppearanceSettings.Colors>> appColorsProvider) {
    instance.appColors = appColorsProvider.get();
  }

  public static void injectAppSettingsCursor(BadgeFragment instance, a_2<e_2<AppSettings.State>> appSettingsCursorProvider) {
    instance.appSettingsCursor = appSettingsCursorProvider.get();
  }
}
