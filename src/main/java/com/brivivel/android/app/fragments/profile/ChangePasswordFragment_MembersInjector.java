/*
 * Sets the presenter field of a ChangePasswordFragment from a held Provider, so the fragment only
 * has its CredentialsModificationPresenter after injectMembers runs; create and the constructor
 * just store that provider.
 */
package com.brivivel.android.app.fragments.profile;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector
    implements MembersInjector<ChangePasswordFragment> {
  private final Provider<CredentialsModificationPresenter> modificationPresenterProvider;

  public ChangePasswordFragment_MembersInjector(
      Provider<CredentialsModificationPresenter> modificationPresenterProvider) {
    // This null check runs only when Java assertions are enabled.
    assert modificationPresenterProvider != null;
    this.modificationPresenterProvider = modificationPresenterProvider;
  }

  public static MembersInjector<ChangePasswordFragment> create(
      Provider<CredentialsModificationPresenter> modificationPresenterProvider) {
    return new ChangePasswordFragment_MembersInjector(modificationPresenterProvider);
  }


  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on every injection, so whether fragments share one presenter depends on the
    // provider.
    instance.presenter = modificationPresenterProvider.get();
  }
}
