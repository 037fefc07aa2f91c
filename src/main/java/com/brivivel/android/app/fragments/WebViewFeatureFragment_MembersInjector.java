/*
 * Sets the dependencies of a WebViewFeatureFragment: the profile dataset declared on its
 * WebViewFragment parent, plus its own houstonProvider and appPrefs fields. injectMembers hands
 * the inherited field to WebViewFragment_MembersInjector's static setter and assigns the two own
 * fields directly. WebViewFeatureFragment.onCreate reads appPrefs and onViewCreated uses
 * houstonProvider, so injection must be done before those callbacks run.
 */
package com.brivivel.android.app.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import javax.inject.Provider;

public final class WebViewFeatureFragment_MembersInjector
    implements MembersInjector<WebViewFeatureFragment> {
  /**
   * Provider for the parent class's field, passed untouched to the parent injector's setter.
   */
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<HoustonProvider> houstonProvider;

  private final Provider<SharedPreferences> appPrefsProvider;

  public WebViewFeatureFragment_MembersInjector(
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<HoustonProvider> houstonProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
    assert appPrefsProvider != null;
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<WebViewFeatureFragment> create(
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<HoustonProvider> houstonProvider,
      Provider<SharedPreferences> appPrefsProvider) {
    return new WebViewFeatureFragment_MembersInjector(
        mProfileReactiveDatasetProvider, houstonProvider, appPrefsProvider);
  }

  @Override
  public void injectMembers(WebViewFeatureFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited field is set through the parent injector's static method rather than assigned
    // here.
    WebViewFragment_MembersInjector.injectMProfileReactiveDataset(
        instance, mProfileReactiveDatasetProvider);
    instance.houstonProvider = houstonProvider.get();
    // appPrefs is the fragment's ForApplication preference store, where the last visited page of
    // each feature link is saved.
    instance.appPrefs = appPrefsProvider.get();
  }

  public static void injectHoustonProvider(
      WebViewFeatureFragment instance, Provider<HoustonProvider> houstonProvider) {
    instance.houstonProvider = houstonProvider.get();
  }

  public static void injectAppPrefs(
      WebViewFeatureFragment instance, Provider<SharedPreferences> appPrefsProvider) {
    instance.appPrefs = appPrefsProvider.get();
  }
}
