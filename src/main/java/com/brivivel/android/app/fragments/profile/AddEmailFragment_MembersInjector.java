/*
 * Fills the presenter field of an AddEmailFragment from a Provider, which is asked for a value on
 * every injectMembers call.
 */
package com.brivivel.android.app.fragments.profile;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;

import javax.inject.Provider;

public final class AddEmailFragment_MembersInjector implements MembersInjector<AddEmailFragment> {
  private final Provider<CredentialsModificationPresenter> modificationPresenterProvider;

  public AddEmailFragment_MembersInjector(
      Provider<CredentialsModificationPresenter> modificationPresenterProvider) {
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider surfaces
    // later as a NullPointerException in injectMembers.
    assert modificationPresenterProvider != null;
    this.modificationPresenterProvider = modificationPresenterProvider;
  }

  @Override
  public void injectMembers(AddEmailFragment instance) {
    // A null fragment is rejected with an explicit message rather than failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = modificationPresenterProvider.get();
  }

  public static MembersInjector<AddEmailFragment> create(
      Provider<CredentialsModificationPresenter> modificationPresenterProvider) {
    return new AddEmailFragment_MembersInjector(modificationPresenterProvider);
  }
}
