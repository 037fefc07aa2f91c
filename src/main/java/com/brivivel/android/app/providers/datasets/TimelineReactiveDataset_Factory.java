package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import c.a.d_2;
import c.a.f_2;
import c.b_2;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.a.a_2;

public final class TimelineReactiveDataset_Factory implements d_2<TimelineReactiveDataset> {
  private final b_2<TimelineReactiveDataset> timelineReactiveDatasetMembersInjector;
  private final a_2<RpcApi> rpcApiProvider;
  private final a_2<SharedPreferences> sharedPreferencesProvider;
  private final a_2<ObjectMapper> mapperProvider;
  private final a_2<Handler> writeHandlerProvider;

  public TimelineReactiveDataset_Factory(
      b_2<TimelineReactiveDataset> timelineReactiveDatasetMembersInjector, 
      a_2<RpcApi> rpcApiProvider, 
      a_2<SharedPreferences> sharedPreferencesProvider, 
      a_2<ObjectMapper> mapperProvider, 
      a_2<Handler> writeHandlerProvider) {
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
    return f_2.a(
        timelineReactiveDatasetMembersInjector, new TimelineReactiveDataset(rpcApiProvider.get(), sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get()));
  }

  public static d_2<TimelineReactiveDataset> create(
      b_2<TimelineReactiveDataset> timelineReactiveDatasetMembersInjector, 
      a_2<RpcApi> rpcApiProvider, 
      a_2<SharedPreferences> sharedPreferencesProvider, 
      a_2<ObjectMapper> mapperProvider, 
      a_2<Handler> writeHandlerProvider) {  
    return new TimelineReactiveDataset_Factory(timelineReactiveDatasetMembersInjector, rpcApiProvider, sharedPreferencesProvider, mapperProvider, writeHandlerProvider);
  }
}
