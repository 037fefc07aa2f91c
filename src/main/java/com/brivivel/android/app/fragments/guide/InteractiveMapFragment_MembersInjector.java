/*
 * Fills an InteractiveMapFragment's okHttpClient and keenHelper fields from two Providers given at
 * construction. Each injectMembers call asks both providers for a value, the HTTP client first.
 * The static inject methods each set a single field from a provider passed in.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.keen.KeenHelper;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class InteractiveMapFragment_MembersInjector
    implements MembersInjector<InteractiveMapFragment> {
  private final Provider<OkHttpClient> mOkHttpClientProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  public InteractiveMapFragment_MembersInjector(
      Provider<OkHttpClient> mOkHttpClientProvider,
      Provider<KeenHelper> mKeenHelperProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is stored here
    // and fails later, with a NullPointerException in get.
    assert mOkHttpClientProvider != null;
    this.mOkHttpClientProvider = mOkHttpClientProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
  }

  public static MembersInjector<InteractiveMapFragment> create(
      Provider<OkHttpClient> mOkHttpClientProvider,
      Provider<KeenHelper> mKeenHelperProvider) {
    return new InteractiveMapFragment_MembersInjector(
        mOkHttpClientProvider, mKeenHelperProvider);
  }

  @Override
  public void injectMembers(InteractiveMapFragment instance) {
    // A null target fails here with a descriptive message before any provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.okHttpClient = mOkHttpClientProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on instance.
   */
  public static void injectMOkHttpClient(
      InteractiveMapFragment instance, Provider<OkHttpClient> mOkHttpClientProvider) {
    instance.okHttpClient = mOkHttpClientProvider.get();
  }

  public static void injectMKeenHelper(
      InteractiveMapFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }
}
