/*
 * Supplies SponsorAdsReactiveDataset instances through Dagger's Factory interface. Each get() asks
 * its four providers for values and builds a new dataset from them in the constructor's order:
 * preferences, mapper, write handler, API. It then passes the dataset through the members injector
 * before returning it. No instance is kept between calls. create() only wraps the constructor.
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

public final class SponsorAdsReactiveDataset_Factory implements Factory<SponsorAdsReactiveDataset> {
  /**
   * Applied to each dataset after its constructor has run.
   */
  private final MembersInjector<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  private final Provider<RpcApi> rpcApiProvider;

  public SponsorAdsReactiveDataset_Factory(
      MembersInjector<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetMembersInjector, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<ObjectMapper> mapperProvider, 
      Provider<Handler> writeHandlerProvider, 
      Provider<RpcApi> rpcApiProvider) {
    // These checks are Java assert statements and only run when assertions are enabled. Without
    // them, a null argument is stored and fails with a NullPointerException on the first get().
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
    // The constructor receives all four dependencies, including the API.
    // MembersInjectors.injectMembers runs the injector on the result and returns that same object.
    return MembersInjectors.injectMembers(
        sponsorAdsReactiveDatasetMembersInjector, new SponsorAdsReactiveDataset(sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get(), rpcApiProvider.get()));
  }

  public static Factory<SponsorAdsReactiveDataset> create(
      MembersInjector<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetMembersInjector, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<ObjectMapper> mapperProvider, 
      Provider<Handler> writeHandlerProvider, 
      Provider<RpcApi> rpcApiProvider) {  
    return new SponsorAdsReactiveDataset_Factory(sponsorAdsReactiveDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider, rpcApiProvider);
  }
}
