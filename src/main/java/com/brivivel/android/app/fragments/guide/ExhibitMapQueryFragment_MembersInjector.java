/*
 * Supplies ExhibitMapQueryFragment.okHttpClient from a Provider. create wraps the provider, and
 * either injectMembers or the static injectMOkHttpClient assigns the result of a fresh get() to
 * the fragment's field.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class ExhibitMapQueryFragment_MembersInjector implements MembersInjector<ExhibitMapQueryFragment> {
  private final Provider<OkHttpClient> mOkHttpClientProvider;

  public ExhibitMapQueryFragment_MembersInjector(Provider<OkHttpClient> mOkHttpClientProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider surfaces later
    // as a NullPointerException in injectMembers.
    assert mOkHttpClientProvider != null;
    this.mOkHttpClientProvider = mOkHttpClientProvider;
  }

  public static MembersInjector<ExhibitMapQueryFragment> create(Provider<OkHttpClient> mOkHttpClientProvider) {
    return new ExhibitMapQueryFragment_MembersInjector(mOkHttpClientProvider);
  }

  @Override
  public void injectMembers(ExhibitMapQueryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.okHttpClient = mOkHttpClientProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on instance.
   */
  public static void injectMOkHttpClient(ExhibitMapQueryFragment instance, Provider<OkHttpClient> mOkHttpClientProvider) {
    instance.okHttpClient = mOkHttpClientProvider.get();
  }
}
