/*
 * Builds a KeenHelper by handing the value from appIdProvider to its constructor and then running
 * the members injector on the new object, so its injected fields are set before get returns it.
 */
package com.brivivel.android.app.keen;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class KeenHelper_Factory implements Factory<KeenHelper> {
  private final MembersInjector<KeenHelper> keenHelperMembersInjector;
  private final Provider<String> appIdProvider;

  public KeenHelper_Factory(
      MembersInjector<KeenHelper> keenHelperMembersInjector, Provider<String> appIdProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later inside get.
    assert keenHelperMembersInjector != null;
    this.keenHelperMembersInjector = keenHelperMembersInjector;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public KeenHelper get() {
    // Construction comes first and injection second, so field values are not yet set while the
    // constructor runs.
    return MembersInjectors.injectMembers(
        keenHelperMembersInjector, new KeenHelper(appIdProvider.get()));
  }

  public static Factory<KeenHelper> create(
      MembersInjector<KeenHelper> keenHelperMembersInjector, Provider<String> appIdProvider) {
    return new KeenHelper_Factory(keenHelperMembersInjector, appIdProvider);
  }
}
