package com.brivivel.android.app.keen;

import c.a.d_2;
import c.a.f_2;
import c.b_2;

import javax.a.a_2;

public final class KeenHelper_Factory implements d_2<KeenHelper> {
  private final b_2<KeenHelper> keenHelperMembersInjector;
  private final a_2<String> appIdProvider;

  public KeenHelper_Factory(
      b_2<KeenHelper> keenHelperMembersInjector, a_2<String> appIdProvider) {
    assert keenHelperMembersInjector != null;
    this.keenHelperMembersInjector = keenHelperMembersInjector;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public KeenHelper get() {
    return f_2.a(
        keenHelperMembersInjector, new KeenHelper(appIdProvider.get()));
  }

  public static d_2<KeenHelper> create(
      b_2<KeenHelper> keenHelperMembersInjector, a_2<String> appIdProvider) {
    return new KeenHelper_Factory(keenHelperMembersInjector, appIdProvider);
  }
}
