/*
 * Builds a ProfileReactiveDataset on demand for dependency injection. The constructor only stores
 * the providers; each get() resolves a SharedPreferences, ObjectMapper and Handler, passes them to
 * the dataset constructor, then runs the members injector on the result.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class ProfileReactiveDataset_Factory implements Factory<ProfileReactiveDataset> {
  private final MembersInjector<ProfileReactiveDataset> profileReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;

  public ProfileReactiveDataset_Factory(
      MembersInjector<ProfileReactiveDataset> profileReactiveDatasetMembersInjector, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<ObjectMapper> mapperProvider, 
      Provider<Handler> writeHandlerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails with a NullPointerException inside get().
    assert profileReactiveDatasetMembersInjector != null;
    this.profileReactiveDatasetMembersInjector = profileReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
  }

  @Override
  public ProfileReactiveDataset get() {
    // Providers are asked again on every call, so whether instances are shared depends on their
    // bindings. Member injection runs after the constructor returns, so injected members are still
    // unset inside it.
    return MembersInjectors.injectMembers(
        profileReactiveDatasetMembersInjector, new ProfileReactiveDataset(sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get()));
  }

  public static Factory<ProfileReactiveDataset> create(
      MembersInjector<ProfileReactiveDataset> profileReactiveDatasetMembersInjector, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<ObjectMapper> mapperProvider, 
      Provider<Handler> writeHandlerProvider) {  
    // Static form of the constructor, with the same argument order.
    return new ProfileReactiveDataset_Factory(profileReactiveDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider);
  }
}
