/*
 * Builds MenuNavigationEventsPresenterImpl for Dagger. Each get() call passes the RPC API, the
 * Keen helper and the app configs from their providers to the constructor. It then hands the new
 * instance to the members injector, which fills the field-injected dependencies. Every call
 * returns a fresh presenter.
 */
package com.brivivel.android.app.mvp.navigation;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class MenuNavigationEventsPresenterImpl_Factory
    implements Factory<MenuNavigationEventsPresenterImpl> {
  /**
   * Applied after construction to set the fields that the constructor does not take.
   */
  private final MembersInjector<MenuNavigationEventsPresenterImpl>
      menuNavigationEventsPresenterImplMembersInjector;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<KeenHelper> keenHelperProvider;
  private final Provider<AppConfigsProvider> configsProvider;

  public MenuNavigationEventsPresenterImpl_Factory(
      MembersInjector<MenuNavigationEventsPresenterImpl>
          menuNavigationEventsPresenterImplMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<AppConfigsProvider> configsProvider) {
    // Assertion checks, active only with assertions enabled; without them a null provider surfaces
    // as a failure in get().
    assert menuNavigationEventsPresenterImplMembersInjector != null;
    this.menuNavigationEventsPresenterImplMembersInjector =
        menuNavigationEventsPresenterImplMembersInjector;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert configsProvider != null;
    this.configsProvider = configsProvider;
  }

  @Override
  public MenuNavigationEventsPresenterImpl get() {
    // Order matters: the field-injected values are absent while the constructor runs and are
    // present once this returns.
    return MembersInjectors.injectMembers(
        menuNavigationEventsPresenterImplMembersInjector,
        new MenuNavigationEventsPresenterImpl(
            rpcApiProvider.get(), keenHelperProvider.get(), configsProvider.get()));
  }

  /**
   * Static entry point equal to calling the constructor.
   */
  public static Factory<MenuNavigationEventsPresenterImpl> create(
      MembersInjector<MenuNavigationEventsPresenterImpl>
          menuNavigationEventsPresenterImplMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<KeenHelper> keenHelperProvider,
      Provider<AppConfigsProvider> configsProvider) {
    return new MenuNavigationEventsPresenterImpl_Factory(
        menuNavigationEventsPresenterImplMembersInjector,
        rpcApiProvider,
        keenHelperProvider,
        configsProvider);
  }
}
