/*
 * Dagger members injector for WebViewFragment: injectMembers assigns the fragment's
 * profileReactiveDataset field from a fresh Provider.get() call.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import javax.inject.Provider;

public final class WebViewFragment_MembersInjector implements MembersInjector<WebViewFragment> {
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  /**
   * The assert only fires when JVM assertions are enabled; otherwise a null provider is stored and
   * fails later, on get().
   */
  public WebViewFragment_MembersInjector(Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {  
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
  }

  public static MembersInjector<WebViewFragment> create(Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
      return new WebViewFragment_MembersInjector(mProfileReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(WebViewFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profileReactiveDataset = mProfileReactiveDatasetProvider.get();
  }

  /**
   * A static form that assigns the field from a provider the caller supplies; a null instance
   * throws NullPointerException on the field write.
   */
  public static void injectMProfileReactiveDataset(
      WebViewFragment instance, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileReactiveDataset = mProfileReactiveDatasetProvider.get();
  }
}
