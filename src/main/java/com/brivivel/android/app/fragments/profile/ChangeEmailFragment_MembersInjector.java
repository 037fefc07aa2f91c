/*
 * Fills a ChangeEmailFragment's presenter field with a CredentialsModificationPresenter from a
 * Provider, through the MembersInjector that create returns. There is no static per-field helper,
 * so injection goes only through injectMembers.
 */
package com.brivivel.android.app.fragments.profile;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;

import javax.inject.Provider;

public final class ChangeEmailFragment_MembersInjector implements MembersInjector<ChangeEmailFragment> {
  private final Provider<CredentialsModificationPresenter> modificationPresenterProvider;

  public ChangeEmailFragment_MembersInjector(
      Provider<CredentialsModificationPresenter> modificationPresenterProvider) {
    // Checked only when assertions are enabled.
    assert modificationPresenterProvider != null;
    this.modificationPresenterProvider = modificationPresenterProvider;
  }

  @Override
  public void injectMembers(ChangeEmailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is queried on each call, so repeated injection may replace the presenter.
    instance.presenter = modificationPresenterProvider.get();
  }

  public static MembersInjector<ChangeEmailFragment> create(
      Provider<CredentialsModificationPresenter> modificationPresenterProvider) {
    return new ChangeEmailFragment_MembersInjector(modificationPresenterProvider);
  }
}
