/*
 * Hands out SystemModule's stored application Context as a Factory and rejects a null Context with
 * a NullPointerException carrying the fixed message.
 */
package com.brivivel.android.app.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SystemModule_ProvideAppContextFactory implements Factory<Context>  {
  private final SystemModule module;

  public SystemModule_ProvideAppContextFactory(SystemModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {    
    // The Context is whatever SystemModule was constructed with, so a null one there surfaces only
    // here, on the first get.
    return Preconditions.checkNotNull(
        module.provideAppContext(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(SystemModule module) {
    return new SystemModule_ProvideAppContextFactory(module);
  }
}
