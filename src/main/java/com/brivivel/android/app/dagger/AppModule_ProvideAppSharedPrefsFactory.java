/*
 * Supplies SharedPreferences through AppModule.provideAppSharedPrefs, passing it the Context and
 * the app id String from two providers. Each get asks both providers again and passes their values
 * in the declared order. A null result from the module raises a NullPointerException with the
 * fixed message.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideAppSharedPrefsFactory implements Factory<SharedPreferences>  {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  /**
   * This is a plain String provider; the binding behind it is chosen by whoever calls create.
   */
  private final Provider<String> appIdProvider;

  public AppModule_ProvideAppSharedPrefsFactory(
      AppModule module, 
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
        module.provideAppSharedPrefs(contextProvider.get(), appIdProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(
      AppModule module, 
      Provider<Context> contextProvider, 
      Provider<String> appIdProvider) {  
    return new AppModule_ProvideAppSharedPrefsFactory(module, contextProvider, appIdProvider);
  }
}
