/*
 * Builds a RecentAtteneeAgregator from four injected providers: each get() call pulls one value
 * from every provider and passes them to the constructor in settings, mapper, preferences, RPC
 * order.
 */
package com.brivivel.android.app.providers.timeline;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class RecentAtteneeAgregator_Factory implements Factory<RecentAtteneeAgregator> {
  private final Provider<AppSettingsProvider> appSettingsProvider;

  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<RpcApi> rpcApiProvider;

  public RecentAtteneeAgregator_Factory(
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<RpcApi> rpcApiProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider is
    // stored and fails with a NullPointerException in get() instead.
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  /**
   * Creates a new instance on every call; no instance is cached here.
   */
  @Override
  public RecentAtteneeAgregator get() {
    return new RecentAtteneeAgregator(
        appSettingsProvider.get(), mapperProvider.get(), preferencesProvider.get(), rpcApiProvider.get());
  }

  /**
   * Same as calling the constructor, but returns the instance typed as the Factory interface.
   */
  public static Factory<RecentAtteneeAgregator> create(
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<RpcApi> rpcApiProvider) {
    return new RecentAtteneeAgregator_Factory(
        appSettingsProvider, mapperProvider, preferencesProvider, rpcApiProvider);
  }
}
