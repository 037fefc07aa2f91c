/*
 * Builds PostActionPresenterImpl objects for Dagger. The factory holds one members injector and
 * four providers. Each get() call pulls a Context, RpcApi, AppMetadataHelper and BriefcaseHelper
 * from them, passes them to the presenter's constructor, then runs member injection on the result.
 * The static create method just forwards its arguments to the constructor.
 */
package com.brivivel.android.app.mvp.timeline;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.AppMetadataHelper;

import javax.inject.Provider;

/**
 * A factory for {@link PostActionPresenterImpl} that uses constructor injection to build instances.
 */
public final class PostActionPresenterImpl_Factory implements Factory<PostActionPresenterImpl> {
  /**
   * Applies any field or method injection the presenter declares, once construction is done.
   */
  private final MembersInjector<PostActionPresenterImpl> postActionPresenterImplMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<AppMetadataHelper> metadataHelperProvider;
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  public PostActionPresenterImpl_Factory(
      MembersInjector<PostActionPresenterImpl> postActionPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<AppMetadataHelper> metadataHelperProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument is
    // stored and fails with a NullPointerException when get() calls it.
    assert postActionPresenterImplMembersInjector != null;
    this.postActionPresenterImplMembersInjector = postActionPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert metadataHelperProvider != null;
    this.metadataHelperProvider = metadataHelperProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
  }

  @Override
  public PostActionPresenterImpl get() {
    // Each call builds a fresh presenter and asks every provider again, so any sharing of
    // dependencies is decided by the providers. Because injection runs after the constructor,
    // injected fields are not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        postActionPresenterImplMembersInjector,
        new PostActionPresenterImpl(
            contextProvider.get(),
            rpcApiProvider.get(),
            metadataHelperProvider.get(),
            briefcaseHelperProvider.get()));
  }

  public static Factory<PostActionPresenterImpl> create(
      MembersInjector<PostActionPresenterImpl> postActionPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<AppMetadataHelper> metadataHelperProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider) {
    return new PostActionPresenterImpl_Factory(
        postActionPresenterImplMembersInjector,
        contextProvider,
        rpcApiProvider,
        metadataHelperProvider,
        briefcaseHelperProvider);
  }
}
