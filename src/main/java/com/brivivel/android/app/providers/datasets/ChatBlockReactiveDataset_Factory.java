/*
 * Builds a ChatBlockReactiveDataset on demand from four injected providers and a members injector.
 * get() pulls a SharedPreferences, an ObjectMapper, a Handler and an RpcApi from their providers
 * in that order, passes them to the constructor, and then runs field or method injection on the
 * new object. The factory keeps no instance between calls, so each get() returns a new dataset.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class ChatBlockReactiveDataset_Factory implements Factory<ChatBlockReactiveDataset> {
  /**
   * Applies the dataset's injectable fields and methods after construction, so those members are
   * still unset while the constructor runs.
   */
  private final MembersInjector<ChatBlockReactiveDataset>
      chatBlockReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  private final Provider<RpcApi> rpcApiProvider;

  public ChatBlockReactiveDataset_Factory(
      MembersInjector<ChatBlockReactiveDataset>
          chatBlockReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider) {
    // These checks run only when assertions are enabled; otherwise a null argument is stored and
    // fails later, with a NullPointerException on the first get().
    assert chatBlockReactiveDatasetMembersInjector != null;
    this.chatBlockReactiveDatasetMembersInjector = chatBlockReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public ChatBlockReactiveDataset get() {
    // The constructor runs first and member injection second, and the injected object is what gets
    // returned; each call asks every provider again, so any caching depends on those providers.
    return MembersInjectors.injectMembers(
        chatBlockReactiveDatasetMembersInjector, new ChatBlockReactiveDataset(
            sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get(), rpcApiProvider.get()));
  }

  /**
   * Static entry point that only wraps the given injector and providers; no provider is called
   * until get().
   */
  public static Factory<ChatBlockReactiveDataset> create(
      MembersInjector<ChatBlockReactiveDataset>
          chatBlockReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<RpcApi> rpcApiProvider) {
      return new ChatBlockReactiveDataset_Factory(
        chatBlockReactiveDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider, rpcApiProvider);
  }
}
