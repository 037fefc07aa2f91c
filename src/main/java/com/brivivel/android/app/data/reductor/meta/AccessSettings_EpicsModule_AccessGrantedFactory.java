/*
 * Dagger factory that supplies the access-granted epic. Each get() takes a Persister from the
 * provider and passes it to EpicsModule.accessGranted, throwing a NullPointerException with the
 * given message if the module returns null. proxyAccessGranted calls the module method directly,
 * without that null check.
 */
package com.brivivel.android.app.data.reductor.meta;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class AccessSettings_EpicsModule_AccessGrantedFactory implements Factory<GlobalAppEpic> {
  private final AccessSettings.EpicsModule module;

  private final Provider<Persister> persisterProvider;

  public AccessSettings_EpicsModule_AccessGrantedFactory(AccessSettings.EpicsModule module, Provider<Persister> persisterProvider) {  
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
        module.accessGranted(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(AccessSettings.EpicsModule module, Provider<Persister> persisterProvider) {  
    return new AccessSettings_EpicsModule_AccessGrantedFactory(module, persisterProvider);
  }

  /** Proxies {@link AccessSettings.EpicsModule#accessGranted(Persister)}. */
  public static GlobalAppEpic proxyAccessGranted(AccessSettings.EpicsModule instance, Persister persister) {  
    return instance.accessGranted(persister);
  }
}
