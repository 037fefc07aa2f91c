package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import c.a.d_2;
import c.a.f_2;
import c.b_2;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.a.a_2;

public final class SponsorAdsReactiveDataset_Factory implements d_2<SponsorAdsReactiveDataset> {
  private final b_2<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetMembersInjector;
  private final a_2<SharedPreferences> sharedPreferencesProvider;
  private final a_2<ObjectMapper> mapperProvider;
  private final a_2<Handler> writeHandlerProvider;
  private final a_2<RpcApi> rpcApiProvider;

  public SponsorAdsReactiveDataset_Factory(
      b_2<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetMembersInjector, 
      a_2<SharedPreferences> sharedPreferencesProvider, 
      a_2<ObjectMapper> mapperProvider, 
      a_2<Handler> writeHandlerProvider, 
      a_2<RpcApi> rpcApiProvider) {
    assert sponsorAdsReactiveDatasetMembersInjector != null;
    this.sponsorAdsReactiveDatasetMembersInjector = sponsorAdsReactiveDatasetMembersInjector;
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
  public SponsorAdsReactiveDataset get() {
    return f_2.a(
        sponsorAdsReactiveDatasetMembersInjector, new SponsorAdsReactiveDataset(sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get(), rpcApiProvider.get()));
  }

  public static d_2<SponsorAdsReactiveDataset> create(
      b_2<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetMembersInjector, 
      a_2<SharedPreferences> sharedPreferencesProvider, 
      a_2<ObjectMapper> mapperProvider, 
      a_2<Handler> writeHandlerProvider, 
      a_2<RpcApi> rpcApiProvider) {  
    return new SponsorAdsReactiveDataset_Factory(sponsorAdsReactiveDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider, rpcApiProvider);
  }
}
