/*
 * Sets the grid dashboard fragment's provider field from a Dagger provider. injectMembers gets a
 * value from the provider on each call, and the static injectHoustonProvider does the same for
 * that one field without the null check.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.HoustonProvider;

import javax.inject.Provider;

public final class GuideDashboardGridFragment_MembersInjector
    implements MembersInjector<GuideDashboardGridFragment> {
  private final Provider<HoustonProvider> houstonProvider;

  public GuideDashboardGridFragment_MembersInjector(Provider<HoustonProvider> houstonProvider) {
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
  }

  public static MembersInjector<GuideDashboardGridFragment> create(
      Provider<HoustonProvider> houstonProvider) {
    return new GuideDashboardGridFragment_MembersInjector(houstonProvider);
  }

  @Override
  public void injectMembers(GuideDashboardGridFragment instance) {
    // A null fragment fails here with a clear message rather than a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.houstonProvider = houstonProvider.get();
  }

  public static void injectHoustonProvider(
      GuideDashboardGridFragment instance, Provider<HoustonProvider> houstonProvider) {
    instance.houstonProvider = houstonProvider.get();
  }
}
