/*
 * Builds CredentialsModificationPresenterImpl for Dagger: get() takes a colors cursor, the profile
 * dataset and RpcApi from their providers and constructs a new presenter. It then hands the
 * presenter to the members injector. The constructor argument order here must match the
 * presenter's constructor order.
 */
package com.brivivel.android.app.mvp.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class CredentialsModificationPresenterImpl_Factory implements Factory<CredentialsModificationPresenterImpl> {
  /**
   * Runs after construction to fill any injected fields and methods of the presenter.
   */
  private final MembersInjector<CredentialsModificationPresenterImpl> credentialsModificationPresenterImplMembersInjector;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<RpcApi> rpcApiProvider;

  public CredentialsModificationPresenterImpl_Factory(
      MembersInjector<CredentialsModificationPresenterImpl> credentialsModificationPresenterImplMembersInjector,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<RpcApi> rpcApiProvider) {
    // Null checks here run only with JVM assertions enabled.
    assert credentialsModificationPresenterImplMembersInjector != null;
    this.credentialsModificationPresenterImplMembersInjector = credentialsModificationPresenterImplMembersInjector;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public CredentialsModificationPresenterImpl get() {
    // A new presenter, and a new CredentialsValidator inside it, is made on every call.
    return MembersInjectors.injectMembers(
        credentialsModificationPresenterImplMembersInjector,
        new CredentialsModificationPresenterImpl(
            appColorsCursorProvider.get(),
            profileReactiveDatasetProvider.get(),
            rpcApiProvider.get()));
  }

  /**
   * Static entry point that returns this factory typed as Factory.
   */
  public static Factory<CredentialsModificationPresenterImpl> create(
      MembersInjector<CredentialsModificationPresenterImpl> credentialsModificationPresenterImplMembersInjector,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<RpcApi> rpcApiProvider) {
    return new CredentialsModificationPresenterImpl_Factory(
        credentialsModificationPresenterImplMembersInjector,
        appColorsCursorProvider,
        profileReactiveDatasetProvider,
        rpcApiProvider);
  }
}
