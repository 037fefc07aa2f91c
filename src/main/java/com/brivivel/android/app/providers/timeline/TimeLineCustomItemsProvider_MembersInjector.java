package com.brivivel.android.app.providers.timeline;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class TimeLineCustomItemsProvider_MembersInjector
    implements MembersInjector<TimeLineCustomItemsProvider> {
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<ObjectMapper> mapperProvider;

  public TimeLineCustomItemsProvider_MembersInjector(
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ObjectMapper> mapperProvider) {
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  public static MembersInjector<TimeLineCustomItemsProvider> create(
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<ObjectMapper> mapperProvider) {
    return new TimeLineCustomItemsProvider_MembersInjector(
        profileReactiveDatasetProvider, preferencesProvider, mapperProvider);
  }

  @Override
  public void injectMembers(TimeLineCustomItemsProvider instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileReactiveDataset = profileReactiveDatasetProvider.get();
    instance.preferences = preferencesProvider.get();
    instance.mapper = mapperProvider.get();
  }

  public static void injectProfileReactiveDataset(
      TimeLineCustomItemsProvider instance,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {
    instance.profileReactiveDataset = profileReactiveDatasetProvider.get();
  }

  public static void injectPreferences(
      TimeLineCustomItemsProvider instance, Provider<SharedPreferences> preferencesProvider) {
    instance.preferences = preferencesProvider.get();
  }

  public static void injectMapper(
      TimeLineCustomItemsProvider instance, Provider<ObjectMapper> mapperProvider) {
    instance.mapper = mapperProvider.get();
  }
}
