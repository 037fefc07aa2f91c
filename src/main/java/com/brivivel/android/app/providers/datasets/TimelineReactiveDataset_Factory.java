/*
 * Supplies TimelineReactiveDataset instances through Dagger's Factory interface. Unlike the other
 * dataset factories, it takes the RpcApi provider first, matching TimelineReactiveDataset's
 * constructor order: API, preferences, mapper, write handler. Each get() builds a new dataset from
 * fresh provider values and then runs the members injector on it. No instance is kept. create()
 * only wraps the constructor.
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

public final class TimelineReactiveDataset_Factory implements Factory<TimelineReactiveDataset> {
  /**
   * Runs on each dataset once its constructor has finished.
   */
  private final MembersInjector<TimelineReactiveDataset> timelineReactiveDatasetMembersInjector;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;

  public TimelineReactiveDataset_Factory(
      MembersInjector<TimelineReactiveDataset> timelineReactiveDatasetMembersInjector, 
      Provider<RpcApi> rpcApiProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<ObjectMapper> mapperProvider, 
      Provider<Handler> writeHandlerProvider) {
    // These null checks are Java assert statements, so they only run when assertions are enabled.
    // Otherwise a null argument is stored and only fails with a NullPointerException on the first
    // get().
    assert timelineReactiveDatasetMembersInjector != null;
    this.timelineReactiveDatasetMembersInjector = timelineReactiveDatasetMembersInjector;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
  }

  @Override
  public TimelineReactiveDataset get() {
    // Argument order here must match the constructor's, with RpcApi first.
    // MembersInjectors.injectMembers returns the same dataset it injected.
    return MembersInjectors.injectMembers(
        timelineReactiveDatasetMembersInjector, new TimelineReactiveDataset(rpcApiProvider.get(), sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get()));
  }

  public static Factory<TimelineReactiveDataset> create(
      MembersInjector<TimelineReactiveDataset> timelineReactiveDatasetMembersInjector, 
      Provider<RpcApi> rpcApiProvider, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<ObjectMapper> mapperProvider, 
      Provider<Handler> writeHandlerProvider) {  
    return new TimelineReactiveDataset_Factory(timelineReactiveDatasetMembersInjector, rpcApiProvider, sharedPreferencesProvider, mapperProvider, writeHandlerProvider);
  }
}
