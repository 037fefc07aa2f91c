/*
 * Fills NotificationSettingsFragment's three injected fields from Dagger providers: an RPC API, a
 * profile dataset and shared preferences. create builds the injector from the three providers, and
 * each injectMembers call pulls a value from every provider. Whether fragments share instances
 * therefore depends on how those providers are scoped. The static inject methods each set one
 * field for callers that inject fields one at a time.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public NotificationSettingsFragment_MembersInjector(Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    // These asserts check only when Java assertions are enabled; with assertions off, a null
    // provider fails later inside injectMembers with a NullPointerException.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new NotificationSettingsFragment_MembersInjector(rpcApiProvider, profileReactiveDatasetProvider, mSharedPreferencesProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    // The explicit check gives a clear message rather than a bare NullPointerException at the
    // first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
    instance.profileReactiveDataset = profileReactiveDatasetProvider.get();
    instance.sharedPreferences = mSharedPreferencesProvider.get();
  }

  /**
   * Unlike injectMembers, the static injectors do not check for a null instance, so a null
   * instance throws NullPointerException.
   */
  public static void injectRpcApi(NotificationSettingsFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectProfileReactiveDataset(NotificationSettingsFragment instance,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {
    instance.profileReactiveDataset = profileReactiveDatasetProvider.get();
  }

  /**
   * Sets the fragment's sharedPreferences field; the method name follows the provider's name, not
   * the field's name.
   */
  public static void injectMSharedPreferences(NotificationSettingsFragment instance,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.sharedPreferences = mSharedPreferencesProvider.get();
  }
}
