/*
 * Wraps AppModule.getAppId as a Factory of String so the injector can ask for the app id; a null
 * id becomes an error instead of being passed on.
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppIdFactory implements Factory<String>  {
  private final AppModule module;

  public AppModule_ProvideAppIdFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public String get() {    
    return Preconditions.checkNotNull(
        module.getAppId(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(AppModule module) {
    return new AppModule_ProvideAppIdFactory(module);
  }

  /** Proxies {@link AppModule#getAppId()}. */
  public static String proxyProvideAppId(AppModule instance) {
    // Unlike get, this calls the module directly and does no null check.
    return instance.getAppId();
  }
}
