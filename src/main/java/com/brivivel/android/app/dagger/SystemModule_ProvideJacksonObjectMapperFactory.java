/*
 * Adapts SystemModule's ObjectMapper method to a Dagger Factory: each get() calls the module anew,
 * and a null result is rejected with NullPointerException carrying the message below.
 */
package com.brivivel.android.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.fasterxml.jackson.databind.ObjectMapper;

public final class SystemModule_ProvideJacksonObjectMapperFactory implements Factory<ObjectMapper> {
  private final SystemModule module;

  public SystemModule_ProvideJacksonObjectMapperFactory(SystemModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ObjectMapper get() {  
    return Preconditions.checkNotNull(
        module.provideJacksonObjectMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that callers use instead of the constructor.
   */
  public static Factory<ObjectMapper> create(SystemModule module) {  
    return new SystemModule_ProvideJacksonObjectMapperFactory(module);
  }
}
