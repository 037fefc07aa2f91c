/*
 * Fills UpdateProfileFragment's presenter and colors-cursor fields from two Providers.
 * injectMembers sets both fields at once, while the static helpers set one field each. Every call
 * asks the provider again with get(), so whether instances are shared depends on how the providers
 * are scoped.
 */
package com.brivivel.android.app.fragments.settings;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class UpdateProfileFragment_MembersInjector implements MembersInjector<UpdateProfileFragment> {
  private final Provider<ProfileEditingPresenter> profileEditingPresenterProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  public UpdateProfileFragment_MembersInjector(
      Provider<ProfileEditingPresenter> profileEditingPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    // These assert statements run only when JVM assertions are enabled; otherwise a null provider
    // is stored and fails later, at injection time.
    assert profileEditingPresenterProvider != null;
    this.profileEditingPresenterProvider = profileEditingPresenterProvider;
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  public static MembersInjector<UpdateProfileFragment> create(
      Provider<ProfileEditingPresenter> profileEditingPresenterProvider,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    return new UpdateProfileFragment_MembersInjector(profileEditingPresenterProvider, colorsCursorProvider);
  }

  @Override
  public void injectMembers(UpdateProfileFragment instance) {
    // A null instance is rejected before either provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileEditingPresenter = profileEditingPresenterProvider.get();
    instance.colorsCursor = colorsCursorProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does not check instance, so a null instance fails with a
   * NullPointerException on the field write.
   */
  public static void injectProfileEditingPresenter(UpdateProfileFragment instance,
      Provider<ProfileEditingPresenter> profileEditingPresenterProvider) {
    instance.profileEditingPresenter = profileEditingPresenterProvider.get();
  }

  public static void injectColorsCursor(UpdateProfileFragment instance,
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
