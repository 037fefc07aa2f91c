/*
 * Builds a TimelinePollsReactiveDataset on demand for dependency injection. The constructor only
 * keeps the four providers and the members injector. Each get() resolves a SharedPreferences,
 * ObjectMapper, Handler and RpcApi, constructs the dataset with them, then applies member
 * injection to the new object before returning it.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class TimelinePollsReactiveDataset_Factory implements Factory<TimelinePollsReactiveDataset> {
  private final MembersInjector<TimelinePollsReactiveDataset> timelinePollsReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  private final Provider<RpcApi> rpcApiProvider;

  public TimelinePollsReactiveDataset_Factory(
      MembersInjector<TimelinePollsReactiveDataset> timelinePollsReactiveDatasetMembersInjector, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<ObjectMapper> mapperProvider, 
      Provider<Handler> writeHandlerProvider, 
      Provider<RpcApi> rpcApiProvider) {
    // Assertions are usually disabled at runtime, so a null argument can pass here and only fail
    // once get() calls it.
    assert timelinePollsReactiveDatasetMembersInjector != null;
    this.timelinePollsReactiveDatasetMembersInjector = timelinePollsReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public TimelinePollsReactiveDataset get() {
    // Java evaluates the arguments left to right, so the providers are called in the order
    // preferences, mapper, handler, rpcApi. Each call resolves them again, so a fresh dataset is
    // built every time unless a caller caches it. Fields or methods the injector fills are set
    // only after construction.
    return MembersInjectors.injectMembers(
        timelinePollsReactiveDatasetMembersInjector, new TimelinePollsReactiveDataset(sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get(), rpcApiProvider.get()));
  }

  public static Factory<TimelinePollsReactiveDataset> create(
      MembersInjector<TimelinePollsReactiveDataset> timelinePollsReactiveDatasetMembersInjector, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<ObjectMapper> mapperProvider, 
      Provider<Handler> writeHandlerProvider, 
      Provider<RpcApi> rpcApiProvider) {  
    // Static equivalent of the constructor; the five arguments must be given in the constructor's
    // order.
    return new TimelinePollsReactiveDataset_Factory(timelinePollsReactiveDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider, rpcApiProvider);
  }
}
