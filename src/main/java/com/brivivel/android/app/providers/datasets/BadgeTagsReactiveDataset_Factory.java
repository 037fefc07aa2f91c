/*
 * Creates BadgeTagsReactiveDataset for Dagger in two steps. get() first constructs the dataset
 * from the shared preferences, RPC API, Jackson mapper and write handler providers. It then hands
 * the dataset to the members injector, so any injected fields or methods are filled before it is
 * returned. Each get() builds a new dataset, and reusing one instance within a scope is left to
 * the component.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class BadgeTagsReactiveDataset_Factory implements Factory<BadgeTagsReactiveDataset> {
  /**
   * Applied after construction, so constructor code cannot see the members it injects.
   */
  private final MembersInjector<BadgeTagsReactiveDataset>
      badgeTagsReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;

  public BadgeTagsReactiveDataset_Factory(
      MembersInjector<BadgeTagsReactiveDataset>
          badgeTagsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider) {
    // These null checks run only with assertions enabled.
    assert badgeTagsReactiveDatasetMembersInjector != null;
    this.badgeTagsReactiveDatasetMembersInjector = badgeTagsReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
  }

  @Override
  public BadgeTagsReactiveDataset get() {
    // Argument order must match the constructor: preferences, API, mapper, handler; the mapper is
    // used both to build the list type and as an argument to the base class.
    return MembersInjectors.injectMembers(
        badgeTagsReactiveDatasetMembersInjector, new BadgeTagsReactiveDataset(
            sharedPreferencesProvider.get(), rpcApiProvider.get(), mapperProvider.get(), writeHandlerProvider.get()));
  }

  public static Factory<BadgeTagsReactiveDataset> create(
      MembersInjector<BadgeTagsReactiveDataset>
          badgeTagsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider) {
      return new BadgeTagsReactiveDataset_Factory(
        badgeTagsReactiveDatasetMembersInjector, sharedPreferencesProvider, rpcApiProvider, mapperProvider, writeHandlerProvider);
  }
}
