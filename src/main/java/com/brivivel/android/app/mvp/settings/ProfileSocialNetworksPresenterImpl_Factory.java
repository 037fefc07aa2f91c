/*
 * Builds social-networks presenters for dependency injection. Each get() pulls a fresh profile
 * dataset, settings cursor, object mapper and RPC API from the providers and passes them to the
 * package-private constructor. It then runs the members injector on the new presenter before
 * returning it. create is a static equivalent of the constructor.
 */
package com.brivivel.android.app.mvp.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class ProfileSocialNetworksPresenterImpl_Factory implements Factory<ProfileSocialNetworksPresenterImpl> {
  /**
   * Completes the presenter after construction by injecting its members.
   */
  private final MembersInjector<ProfileSocialNetworksPresenterImpl> profileSocialNetworksPresenterImplMembersInjector;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<RpcApi> rpcApiProvider;

  /**
   * The asserts reject null arguments only when the JVM has assertions enabled; otherwise a null
   * is stored and fails at get().
   */
  public ProfileSocialNetworksPresenterImpl_Factory(
      MembersInjector<ProfileSocialNetworksPresenterImpl> profileSocialNetworksPresenterImplMembersInjector,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<RpcApi> rpcApiProvider) {  
    assert profileSocialNetworksPresenterImplMembersInjector != null;
    this.profileSocialNetworksPresenterImplMembersInjector = profileSocialNetworksPresenterImplMembersInjector;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public ProfileSocialNetworksPresenterImpl get() {  
    // Works only because this class shares the presenter's package, which lets it reach the
    // package-private constructor. Argument order must match that constructor: dataset, cursor,
    // mapper, then RPC API.
    return MembersInjectors.injectMembers(
        profileSocialNetworksPresenterImplMembersInjector, new ProfileSocialNetworksPresenterImpl(
            profileReactiveDatasetProvider.get(), 
            appSettingsCursorProvider.get(), 
            mapperProvider.get(), 
            rpcApiProvider.get()));
  }

  /**
   * Static shorthand for the constructor, taking the same arguments in the same order.
   */
  public static Factory<ProfileSocialNetworksPresenterImpl> create(
      MembersInjector<ProfileSocialNetworksPresenterImpl> profileSocialNetworksPresenterImplMembersInjector,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<RpcApi> rpcApiProvider) {  
    return new ProfileSocialNetworksPresenterImpl_Factory(
        profileSocialNetworksPresenterImplMembersInjector, 
        profileReactiveDatasetProvider, 
        appSettingsCursorProvider, 
        mapperProvider, 
        rpcApiProvider);
  }
}
