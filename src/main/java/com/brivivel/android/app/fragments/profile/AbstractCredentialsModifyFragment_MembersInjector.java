/*
 * Supplies an AbstractCredentialsModifyFragment with its CredentialsModificationPresenter by
 * taking one from a Provider and writing it into the fragment's presenter field. Callers get an
 * injector from create and call injectMembers through the MembersInjector interface. The static
 * helper makes the same assignment for a caller that holds its own Provider.
 */
package com.brivivel.android.app.fragments.profile;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;

import javax.inject.Provider;

public final class AbstractCredentialsModifyFragment_MembersInjector
    implements MembersInjector<AbstractCredentialsModifyFragment> {
  private final Provider<CredentialsModificationPresenter> modificationPresenterProvider;

  public AbstractCredentialsModifyFragment_MembersInjector(
      Provider<CredentialsModificationPresenter> modificationPresenterProvider) {
    // This check runs only when Java assertions are enabled; otherwise a null provider is stored
    // and fails at the first get call.
    assert modificationPresenterProvider != null;
    this.modificationPresenterProvider = modificationPresenterProvider;
  }

  @Override
  public void injectMembers(AbstractCredentialsModifyFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection, so whether fragments share one presenter or
    // get fresh ones depends on that provider.
    instance.presenter = modificationPresenterProvider.get();
  }

  public static MembersInjector<AbstractCredentialsModifyFragment> create(
      Provider<CredentialsModificationPresenter> modificationPresenterProvider) {
    return new AbstractCredentialsModifyFragment_MembersInjector(
        modificationPresenterProvider);
  }

  public static void injectModificationPresenter(
      AbstractCredentialsModifyFragment instance,
      Provider<CredentialsModificationPresenter> modificationPresenterProvider) {
    // Unlike injectMembers, this does not check instance first, so a null fragment fails with a
    // plain NullPointerException on the field write.
    instance.presenter = modificationPresenterProvider.get();
  }
}
