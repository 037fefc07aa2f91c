/*
 * Fills the three injected fields of EditProfileFragment, the two presenters and the colour
 * cursor, from Dagger Providers. Every injection calls get() on each Provider again, so whether
 * the fragment receives a new or a shared object depends on the Provider's binding.
 */
package com.brivivel.android.app.fragments.settings;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.settings.ProfileEditingPresenter;
import com.brivivel.android.app.mvp.settings.ProfileSocialNetworksPresenter;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class EditProfileFragment_MembersInjector implements MembersInjector<EditProfileFragment> {
  private final Provider<ProfileEditingPresenter> profileEditingPresenterProvider;

  private final Provider<ProfileSocialNetworksPresenter> socialNetworksPresenterProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;

  /**
   * The null checks run only when Java assertions are enabled, so a null Provider otherwise fails
   * later, at the first get().
   */
  public EditProfileFragment_MembersInjector(
      Provider<ProfileEditingPresenter> profileEditingPresenterProvider, 
      Provider<ProfileSocialNetworksPresenter> socialNetworksPresenterProvider, 
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {  
    assert profileEditingPresenterProvider != null;
    this.profileEditingPresenterProvider = profileEditingPresenterProvider;  
    assert socialNetworksPresenterProvider != null;
    this.socialNetworksPresenterProvider = socialNetworksPresenterProvider;  
    assert colorsCursorProvider != null;
    this.colorsCursorProvider = colorsCursorProvider;
  }

  /**
   * Static factory that builds the injector from the same three Providers.
   */
  public static MembersInjector<EditProfileFragment> create(
      Provider<ProfileEditingPresenter> profileEditingPresenterProvider, 
      Provider<ProfileSocialNetworksPresenter> socialNetworksPresenterProvider, 
      Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {  
      return new EditProfileFragment_MembersInjector(profileEditingPresenterProvider, socialNetworksPresenterProvider, colorsCursorProvider);
  }

  @Override
  public void injectMembers(EditProfileFragment instance) {  
    // A null fragment is rejected with NullPointerException before any Provider is read.
    if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");  
    }  
    // The fields are assigned in declaration order, one get() per Provider.
    instance.profileEditingPresenter = profileEditingPresenterProvider.get();  
    instance.socialNetworksPresenter = socialNetworksPresenterProvider.get();  
    instance.colorsCursor = colorsCursorProvider.get();
  }

  /**
   * Each static helper sets just one field from its Provider and performs no null check on the
   * fragment.
   */
  public static void injectProfileEditingPresenter(EditProfileFragment instance, Provider<ProfileEditingPresenter> profileEditingPresenterProvider) {
    instance.profileEditingPresenter = profileEditingPresenterProvider.get();
  }

  public static void injectSocialNetworksPresenter(EditProfileFragment instance, Provider<ProfileSocialNetworksPresenter> socialNetworksPresenterProvider) {
    instance.socialNetworksPresenter = socialNetworksPresenterProvider.get();
  }

  public static void injectColorsCursor(EditProfileFragment instance, Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider) {
    instance.colorsCursor = colorsCursorProvider.get();
  }
}
