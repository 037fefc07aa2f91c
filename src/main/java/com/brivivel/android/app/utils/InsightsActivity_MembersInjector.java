/*
 * Fills the appId and isSingle fields of an InsightsActivity from two providers. injectMembers
 * rejects a null instance and then sets both fields. The two static methods each set one field
 * without checking the instance.
 */
package com.brivivel.android.app.utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InsightsActivity_MembersInjector implements MembersInjector<InsightsActivity> {
  private final Provider<String> mAppIdProvider;

  private final Provider<Boolean> isSingleProvider;

  public InsightsActivity_MembersInjector(
      Provider<String> mAppIdProvider, Provider<Boolean> isSingleProvider) {
    // Checked only when assertions are enabled.
    assert mAppIdProvider != null;
    this.mAppIdProvider = mAppIdProvider;
    assert isSingleProvider != null;
    this.isSingleProvider = isSingleProvider;
  }

  public static MembersInjector<InsightsActivity> create(
      Provider<String> mAppIdProvider, Provider<Boolean> isSingleProvider) {
    return new InsightsActivity_MembersInjector(mAppIdProvider, isSingleProvider);
  }

  @Override
  public void injectMembers(InsightsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks both providers for a value, so repeated injection overwrites the fields.
    instance.appId = mAppIdProvider.get();
    instance.isSingle = isSingleProvider.get();
  }

  /**
   * Sets only appId; a null instance fails on the field write with NullPointerException.
   */
  public static void injectMAppId(
      InsightsActivity instance, Provider<String> mAppIdProvider) {
    instance.appId = mAppIdProvider.get();
  }

  public static void injectIsSingle(
      InsightsActivity instance, Provider<Boolean> isSingleProvider) {
    instance.isSingle = isSingleProvider.get();
  }
}
