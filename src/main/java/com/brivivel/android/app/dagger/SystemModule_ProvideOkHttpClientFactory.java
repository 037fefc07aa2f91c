/*
 * Adapts SystemModule's OkHttpClient method to a Dagger Factory: get() calls the module on every
 * request and throws NullPointerException if it returns null.
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class SystemModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final SystemModule module;

  public SystemModule_ProvideOkHttpClientFactory(SystemModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {  
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as the constructor.
   */
  public static Factory<OkHttpClient> create(SystemModule module) {  
    return new SystemModule_ProvideOkHttpClientFactory(module);
  }
}
