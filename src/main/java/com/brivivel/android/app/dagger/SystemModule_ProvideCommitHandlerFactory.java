/*
 * Adapts SystemModule's commit Handler method to a Dagger Factory: each get() calls the module
 * again without caching, and a null result throws NullPointerException.
 */
package com.brivivel.android.app.dagger;

import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideCommitHandlerFactory implements Factory<Handler> {
  private final SystemModule module;

  public SystemModule_ProvideCommitHandlerFactory(SystemModule module) {  
    // The assert only runs with assertions enabled, so otherwise a null module fails later in
    // get().
    assert module != null;
    this.module = module;
  }

  @Override
  public Handler get() {  
    return Preconditions.checkNotNull(
        module.provideCommitHandler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Handler> create(SystemModule module) {  
    return new SystemModule_ProvideCommitHandlerFactory(module);
  }
}
