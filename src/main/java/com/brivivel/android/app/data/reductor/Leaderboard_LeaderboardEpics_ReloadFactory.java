/*
 * Supplies the AppStageEpic that Leaderboard.LeaderboardEpics builds for reloading, as a Dagger
 * Factory. Each get call takes an RpcApi from its provider, passes it to the module's reload
 * method and refuses a null result.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class Leaderboard_LeaderboardEpics_ReloadFactory
    implements Factory<AppStageEpic> {
  private final Leaderboard.LeaderboardEpics module;

  /**
   * Queried on every get call, so each built epic receives whatever RpcApi the provider returns at
   * that moment.
   */
  private final Provider<RpcApi> rpcApiProvider;

  public Leaderboard_LeaderboardEpics_ReloadFactory(
      Leaderboard.LeaderboardEpics module, Provider<RpcApi> rpcApiProvider) {
    // With Java asserts disabled, null arguments are stored unchecked and only surface when get
    // runs.
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public AppStageEpic get() {
    // Throws NullPointerException with this message if reload returns null.
    return Preconditions.checkNotNull(
        module.reload(rpcApiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppStageEpic> create(
      Leaderboard.LeaderboardEpics module, Provider<RpcApi> rpcApiProvider) {
    // The static create builds a new factory for each call.
    return new Leaderboard_LeaderboardEpics_ReloadFactory(module, rpcApiProvider);
  }
}
