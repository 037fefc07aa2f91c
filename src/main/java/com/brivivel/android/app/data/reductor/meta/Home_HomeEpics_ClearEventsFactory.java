/*
 * Dagger factory that supplies the clear-events GlobalAppEpic by calling
 * Home.HomeEpics.clearEvents with a persister. The persister is fetched from its provider on each
 * get, so the persister's scope decides reuse. A null result is turned into an exception.
 */
package com.brivivel.android.app.data.reductor.meta;

import dagger.internal.Factory;

import com.brivivel.android.app.persistance.Persister;

import javax.inject.Provider;

public final class Home_HomeEpics_ClearEventsFactory implements Factory<GlobalAppEpic> {
  private final Home.HomeEpics module;
  private final Provider<Persister> persisterProvider;
  public Home_HomeEpics_ClearEventsFactory(
      Home.HomeEpics module,
      Provider<Persister> persisterProvider) {
    // Asserts only run when the JVM enables them, so a null dependency may otherwise pass here and
    // fail later at get.
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }
  @Override
  public GlobalAppEpic get() {
    GlobalAppEpic result = proxyClearEvents(module, persisterProvider.get());
    // A null result from the module method raises NullPointerException here instead of later, when
    // the epic is used.
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
  public static Factory<GlobalAppEpic> create(
      Home.HomeEpics module,
      Provider<Persister> persisterProvider) {
    return new Home_HomeEpics_ClearEventsFactory(module, persisterProvider);
  }
  /**
   * Static entry point that calls the module method directly with a given persister, bypassing the
   * provider.
   */
  public static GlobalAppEpic proxyClearEvents(
      Home.HomeEpics instance,
      Persister persister) {
    return instance.clearEvents(persister);
  }
}
