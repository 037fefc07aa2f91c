/*
 * Creates a ChatReactiveDataset each time get() is called, wiring a SharedPreferences, an
 * ObjectMapper, a Handler and an RpcApi from their providers into the constructor and then running
 * the members injector on the result. It differs from the block dataset factory by a fifth
 * dependency, BriefcaseHelper, which is handed over as a Lazy rather than as an instance. The
 * factory holds only providers and the injector, so the instances it builds share no state through
 * it.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class ChatReactiveDataset_Factory implements Factory<ChatReactiveDataset> {
  private final MembersInjector<ChatReactiveDataset>
      chatReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  private final Provider<RpcApi> rpcApiProvider;
  /**
   * Never called directly in get(); it is wrapped in a Lazy instead, so no BriefcaseHelper is
   * created when the dataset is built.
   */
  private final Provider<BriefcaseHelper> briefcaseHelperLazyProvider;

  public ChatReactiveDataset_Factory(
      MembersInjector<ChatReactiveDataset>
          chatReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<BriefcaseHelper> briefcaseHelperLazyProvider) {
    // Enforced only with assertions enabled; a null provider otherwise surfaces as a
    // NullPointerException once get() dereferences it.
    assert chatReactiveDatasetMembersInjector != null;
    this.chatReactiveDatasetMembersInjector = chatReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert briefcaseHelperLazyProvider != null;
    this.briefcaseHelperLazyProvider = briefcaseHelperLazyProvider;
  }

  @Override
  public ChatReactiveDataset get() {
    // DoubleCheck.lazy gives each new dataset its own Lazy that calls the BriefcaseHelper provider
    // at most once, on the first Lazy.get(), and then returns that same helper; the other four
    // providers are called eagerly, in argument order.
    return MembersInjectors.injectMembers(
        chatReactiveDatasetMembersInjector, new ChatReactiveDataset(
            sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get(), rpcApiProvider.get(), DoubleCheck.lazy(briefcaseHelperLazyProvider)));
  }

  /**
   * Only stores the arguments; nothing is provided until get() runs.
   */
  public static Factory<ChatReactiveDataset> create(
      MembersInjector<ChatReactiveDataset>
          chatReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<BriefcaseHelper> briefcaseHelperLazyProvider) {
      return new ChatReactiveDataset_Factory(
        chatReactiveDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider, rpcApiProvider, briefcaseHelperLazyProvider);
  }
}
