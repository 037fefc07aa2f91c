/*
 * Supplies the GlobalAppEpic that Events.UserEventsEpics builds from a Persister, as a Dagger
 * Factory. Each get call fetches a Persister from its provider, hands it to the module's
 * saveUserEvents method and rejects a null result.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class Events_UserEventsEpics_SaveUserEventsFactory
    implements Factory<GlobalAppEpic> {
  /**
   * Module whose saveUserEvents method builds each epic; the factory keeps no other state.
   */
  private final Events.UserEventsEpics module;

  private final Provider<Persister> persisterProvider;

  public Events_UserEventsEpics_SaveUserEventsFactory(
      Events.UserEventsEpics module, Provider<Persister> persisterProvider) {
    // Java asserts only run when enabled, so with them off a null module is stored and fails only
    // later, at get.
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // A null epic from the module throws NullPointerException with this message instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.saveUserEvents(persisterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(
      Events.UserEventsEpics module, Provider<Persister> persisterProvider) {
    return new Events_UserEventsEpics_SaveUserEventsFactory(module, persisterProvider);
  }

  /** Proxies {@link Events.UserEventsEpics#saveUserEvents(Persister)}. */
  public static GlobalAppEpic proxySaveUserEvents(
      Events.UserEventsEpics instance, Persister persister) {
    // Calls the module directly with the given Persister, skipping both the provider and the null
    // check.
    return instance.saveUserEvents(persister);
  }
}
