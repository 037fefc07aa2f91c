/*
 * Builds a new HoustonProvider on each get() call and fills its injected fields through the held
 * MembersInjector before returning it. The static create method wraps a given injector in a new
 * factory.
 */
package com.brivivel.android.app.providers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HoustonProvider_Factory implements Factory<HoustonProvider> {
  private final MembersInjector<HoustonProvider> houstonProviderMembersInjector;

  public HoustonProvider_Factory(MembersInjector<HoustonProvider> houstonProviderMembersInjector) {
    // This null check runs only when the JVM has assertions enabled.
    assert houstonProviderMembersInjector != null;
    this.houstonProviderMembersInjector = houstonProviderMembersInjector;
  }

  @Override
  public HoustonProvider get() {
    return MembersInjectors.injectMembers(
        houstonProviderMembersInjector, new HoustonProvider());
  }

  public static Factory<HoustonProvider> create(
      MembersInjector<HoustonProvider> houstonProviderMembersInjector) {
    return new HoustonProvider_Factory(houstonProviderMembersInjector);
  }
}
