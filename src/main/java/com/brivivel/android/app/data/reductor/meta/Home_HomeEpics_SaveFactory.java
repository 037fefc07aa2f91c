package com.brivivel.android.app.data.reductor.meta;

import c.a.d_2;

import com.brivivel.android.app.persistance.Persister;

import javax.a.a_2;

public final class Home_HomeEpics_SaveFactory implements d_2<GlobalAppEpic> {
  private final Home.HomeEpics module;
  private final a_2<Persister> persisterProvider;
  public Home_HomeEpics_SaveFactory(
      Home.HomeEpics module,
      a_2<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }
  @Override
  public GlobalAppEpic get() {
    GlobalAppEpic result = proxySave(module, persisterProvider.get());
    if (result == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return result;
  }
  public static d_2<GlobalAppEpic> create(
      Home.HomeEpics module,
      a_2<Persister> persisterProvider) {
    return new Home_HomeEpics_SaveFactory(module, persisterProvider);
  }
  public static GlobalAppEpic proxySave(
      Home.HomeEpics instance,
      Persister persister) {
    return instance.save(persister);
  }
}
