package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import c.a.d_2;
import c.a.f_2;
import c.b_2;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.a.a_2;

public final class ProfileReactiveDataset_Factory implements d_2<ProfileReactiveDataset> {
  private final b_2<ProfileReactiveDataset> profileReactiveDatasetMembersInjector;
  private final a_2<SharedPreferences> sharedPreferencesProvider;
  private final a_2<ObjectMapper> mapperProvider;
  private final a_2<Handler> writeHandlerProvider;

  public ProfileReactiveDataset_Factory(
      b_2<ProfileReactiveDataset> profileReactiveDatasetMembersInjector, 
      a_2<SharedPreferences> sharedPreferencesProvider, 
      a_2<ObjectMapper> mapperProvider, 
      a_2<Handler> writeHandlerProvider) {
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
    return f_2.a(
        profileReactiveDatasetMembersInjector, new ProfileReactiveDataset(sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get()));
  }

  public static d_2<ProfileReactiveDataset> create(
      b_2<ProfileReactiveDataset> profileReactiveDatasetMembersInjector, 
      a_2<SharedPreferences> sharedPreferencesProvider, 
      a_2<ObjectMapper> mapperProvider, 
      a_2<Handler> writeHandlerProvider) {  
    return new ProfileReactiveDataset_Factory(profileReactiveDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider);
  }
}
