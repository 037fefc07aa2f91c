/*
 * Opens the stage's SharedPreferences through AppStageModule.providePreferences. The Context and
 * app id are fetched fresh from their providers on each get, and a null result raises a
 * NullPointerException with the fixed message.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppStageModule_ProvidePreferencesFactory implements Factory<SharedPreferences>  {
  private final AppStageModule module;
  private final Provider<Context> contextProvider;
  /**
   * Only the app id is injected; the event id part of the file name comes from the module's own
   * field. Two modules with different event ids therefore open different files for the same app
   * id.
   */
  private final Provider<String> appIdProvider;

  public AppStageModule_ProvidePreferencesFactory(
      AppStageModule module, 
      Provider<Context> contextProvider, 
      Provider<String> appIdProvider) {  
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
  }

  @Override
  public SharedPreferences get() {    
    return Preconditions.checkNotNull(
        module.providePreferences(contextProvider.get(), appIdProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      AppStageModule module, 
      Provider<Context> contextProvider, 
      Provider<String> appIdProvider) {  
    return new AppStageModule_ProvidePreferencesFactory(module, contextProvider, appIdProvider);
  }
}
