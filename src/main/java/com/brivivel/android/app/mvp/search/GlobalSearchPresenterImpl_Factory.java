/*
 * Builds GlobalSearchPresenterImpl for Dagger: each get() pulls a fresh RpcApi and three store
 * cursors from its providers and calls the package-private constructor. It then runs the members
 * injector on the new instance. create() is the static entry point that wires the five
 * dependencies into a factory.
 */
package com.brivivel.android.app.mvp.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class GlobalSearchPresenterImpl_Factory implements Factory<GlobalSearchPresenterImpl> {
  /**
   * Applied after construction to fill any injected fields and methods of the presenter.
   */
  private final MembersInjector<GlobalSearchPresenterImpl> globalSearchPresenterImplMembersInjector;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;
  private final Provider<Cursor<AppConfigs.State>> configCursorProvider;

  public GlobalSearchPresenterImpl_Factory(
      MembersInjector<GlobalSearchPresenterImpl> globalSearchPresenterImplMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<Cursor<AppConfigs.State>> configCursorProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null dependency
    // surfaces later, at get().
    assert globalSearchPresenterImplMembersInjector != null;
    this.globalSearchPresenterImplMembersInjector = globalSearchPresenterImplMembersInjector;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    assert configCursorProvider != null;
    this.configCursorProvider = configCursorProvider;
  }

  @Override
  public GlobalSearchPresenterImpl get() {
    // Each call builds a new presenter, so scoping, if any, must come from the component that
    // calls this factory.
    return MembersInjectors.injectMembers(
        globalSearchPresenterImplMembersInjector,
        new GlobalSearchPresenterImpl(
            rpcApiProvider.get(),
            appColorsCursorProvider.get(),
            hubSettingsCursorProvider.get(),
            configCursorProvider.get()));
  }

  /**
   * Equivalent to the constructor; it exists so callers can obtain the factory through its Factory
   * interface type.
   */
  public static Factory<GlobalSearchPresenterImpl> create(
      MembersInjector<GlobalSearchPresenterImpl> globalSearchPresenterImplMembersInjector,
      Provider<RpcApi> rpcApiProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider,
      Provider<Cursor<AppConfigs.State>> configCursorProvider) {
    return new GlobalSearchPresenterImpl_Factory(
        globalSearchPresenterImplMembersInjector,
        rpcApiProvider,
        appColorsCursorProvider,
        hubSettingsCursorProvider,
        configCursorProvider);
  }
}
