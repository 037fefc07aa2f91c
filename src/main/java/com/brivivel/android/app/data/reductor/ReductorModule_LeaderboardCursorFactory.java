/*
 * Supplies a Cursor over Leaderboard.State for injection by handing a Cursor over AppStageState to
 * ReductorModule.leaderboardCursor. Its input type matches the output type of
 * ReductorModule_ProvideAppStateCursorFactory, and nothing is computed until get() is called.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ReductorModule_LeaderboardCursorFactory implements Factory<Cursor<Leaderboard.State>> {
  private final ReductorModule module;

  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_LeaderboardCursorFactory(ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {  
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<Leaderboard.State> get() {  
    // Every call re-runs the module method with a freshly fetched upstream cursor, and a null
    // result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.leaderboardCursor(appStateCursorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<Leaderboard.State>> create(ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {  
    return new ReductorModule_LeaderboardCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#leaderboardCursor(Cursor)}. */
  public static Cursor<Leaderboard.State> proxyLeaderboardCursor(ReductorModule instance, Cursor<AppStageState> appStateCursor) {  
    // Direct call for callers that already hold the cursor, with no null check applied.
    return instance.leaderboardCursor(appStateCursor);
  }
}
