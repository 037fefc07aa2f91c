/*
 * Supplies a Cursor over AppStageState, the input type of the leaderboard, navigation and settings
 * factories, by calling ReductorModule.provideAppStateCursor with an app id, an event id and a
 * Cursor over GlobalAppState. Every get() pulls all three values from their providers again before
 * calling the module.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ReductorModule_ProvideAppStateCursorFactory implements Factory<Cursor<AppStageState>> {
  private final ReductorModule module;

  /**
   * Both id providers have the same type, Provider<String>, so only the order of the constructor
   * arguments decides which string becomes appId and which becomes eventId.
   */
  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  private final Provider<Cursor<GlobalAppState>> metaStateCursorProvider;

  public ReductorModule_ProvideAppStateCursorFactory(ReductorModule module, Provider<String> appIdProvider, Provider<String> eventIdProvider, Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {  
    assert module != null;
    this.module = module;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert metaStateCursorProvider != null;
    this.metaStateCursorProvider = metaStateCursorProvider;
  }

  @Override
  public Cursor<AppStageState> get() {  
    // Java evaluates arguments left to right, so appId is fetched first, then eventId, then the
    // meta cursor, all before the module runs. A null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.provideAppStateCursor(appIdProvider.get(), eventIdProvider.get(), metaStateCursorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<AppStageState>> create(ReductorModule module, Provider<String> appIdProvider, Provider<String> eventIdProvider, Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {  
    return new ReductorModule_ProvideAppStateCursorFactory(module, appIdProvider, eventIdProvider, metaStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#provideAppStateCursor(String, String, Cursor)}. */
  public static Cursor<AppStageState> proxyProvideAppStateCursor(ReductorModule instance, String appId, String eventId, Cursor<GlobalAppState> metaStateCursor) {  
    return instance.provideAppStateCursor(appId, eventId, metaStateCursor);
  }
}
