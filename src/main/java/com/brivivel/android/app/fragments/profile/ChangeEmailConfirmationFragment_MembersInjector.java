/*
 * Gives a ChangeEmailConfirmationFragment a Reductor Cursor over AppearanceSettings.Colors, taken
 * from a Provider and written into its appColorsCursor field. injectMembers serves the
 * MembersInjector path after create builds the injector. The static injectAppColorsCursor makes
 * the same write with a caller-supplied provider and does not check the fragment for null.
 */
package com.brivivel.android.app.fragments.profile;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ChangeEmailConfirmationFragment_MembersInjector
    implements MembersInjector<ChangeEmailConfirmationFragment> {
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public ChangeEmailConfirmationFragment_MembersInjector(
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    // Enforced only with assertions enabled; a null provider otherwise fails on the first
    // injection.
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  @Override
  public void injectMembers(ChangeEmailConfirmationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A cursor is fetched from the provider on every injection.
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  public static MembersInjector<ChangeEmailConfirmationFragment> create(
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new ChangeEmailConfirmationFragment_MembersInjector(appColorsCursorProvider);
  }

  public static void injectAppColorsCursor(
      ChangeEmailConfirmationFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
