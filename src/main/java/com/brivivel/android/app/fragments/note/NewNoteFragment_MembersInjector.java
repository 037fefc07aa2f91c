/*
 * Fills the three injected fields of a NewNoteFragment from Dagger Providers: the briefcase event
 * id, the BriefcaseHelper and the colours cursor. The constructor or create keeps the providers,
 * and injectMembers calls get on each of them every time it runs, so what each field receives
 * depends on the provider's scope. The static inject methods each set one field from a given
 * provider and skip the null check on the instance.
 */
package com.brivivel.android.app.fragments.note;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class NewNoteFragment_MembersInjector implements MembersInjector<NewNoteFragment> {
  private final Provider<String> briefcaseEventIdProvider;

  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider;

  public NewNoteFragment_MembersInjector(
      Provider<String> briefcaseEventIdProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at injection time.
    assert briefcaseEventIdProvider != null;
    this.briefcaseEventIdProvider = briefcaseEventIdProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert appColorsProvider != null;
    this.appColorsProvider = appColorsProvider;
  }

  public static MembersInjector<NewNoteFragment> create(
      Provider<String> briefcaseEventIdProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    return new NewNoteFragment_MembersInjector(
        briefcaseEventIdProvider, briefcaseHelperProvider, appColorsProvider);
  }

  @Override
  public void injectMembers(NewNoteFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are set in declaration order. NewNoteFragment uses them from onCreate on, right
    // after it calls inject.
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
    instance.briefcaseHelper = briefcaseHelperProvider.get();
    instance.appColors = appColorsProvider.get();
  }

  public static void injectBriefcaseEventId(
      NewNoteFragment instance, Provider<String> briefcaseEventIdProvider) {
    instance.briefcaseEventId = briefcaseEventIdProvider.get();
  }

  public static void injectBriefcaseHelper(
      NewNoteFragment instance, Provider<BriefcaseHelper> briefcaseHelperProvider) {
    instance.briefcaseHelper = briefcaseHelperProvider.get();
  }

  public static void injectAppColors(
      NewNoteFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    instance.appColors = appColorsProvider.get();
  }
}
