/*
 * Dagger factory that supplies the access-denied epic. Each get() takes a Persister from the
 * provider and passes it to EpicsModule.accessDenied, throwing a NullPointerException with the
 * given message if the module returns null. proxyAccessDenied calls the module method directly,
 * without that null check.
 */
package com.brivivel.android.app.data.reductor.meta;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class AccessSettings_EpicsModule_AccessDeniedFactory implements Factory<GlobalAppEpic> {
  private final AccessSettings.EpicsModule module;

  private final Provider<Persister> persisterProvider;

  public AccessSettings_EpicsModule_AccessDeniedFactory(AccessSettings.EpicsModule module, Provider<Persister> persisterProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null module or provider
    // is stored and first fails inside get().
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {  
    return Preconditions.checkNotNull(
        module.accessDenied(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(AccessSettings.EpicsModule module, Provider<Persister> persisterProvider) {  
    return new AccessSettings_EpicsModule_AccessDeniedFactory(module, persisterProvider);
  }

  /** Proxies {@link AccessSettings.EpicsModule#accessDenied(Persister)}. */
  public static GlobalAppEpic proxyAccessDenied(AccessSettings.EpicsModule instance, Persister persister) {  
    return instance.accessDenied(persister);
  }
}
