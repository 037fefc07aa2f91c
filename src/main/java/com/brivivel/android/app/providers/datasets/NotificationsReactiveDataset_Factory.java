/*
 * Supplies NotificationsReactiveDataset instances through Dagger's Factory interface. It holds one
 * members injector and four providers. Each get() asks every provider for a value, constructs a
 * new dataset from those values and runs the members injector on it before returning it. The
 * factory keeps no instance, so every get() builds a fresh object. create() only wraps the
 * constructor.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;

import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class NotificationsReactiveDataset_Factory implements Factory<NotificationsReactiveDataset> {
  /**
   * Runs on each instance after construction; get() passes the new dataset through it.
   */
  private final MembersInjector<NotificationsReactiveDataset> notificationsReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  private final Provider<RpcApi> rpcApiProvider;

  public NotificationsReactiveDataset_Factory(
      MembersInjector<NotificationsReactiveDataset> notificationsReactiveDatasetMembersInjector, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<ObjectMapper> mapperProvider, 
      Provider<Handler> writeHandlerProvider, 
      Provider<RpcApi> rpcApiProvider) {
    // These null checks are Java assert statements, so they only run when assertions are enabled.
    // Otherwise a null argument is stored as is and only fails, with a NullPointerException, on
    // the first get().
    assert notificationsReactiveDatasetMembersInjector != null;
    this.notificationsReactiveDatasetMembersInjector = notificationsReactiveDatasetMembersInjector;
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
  public NotificationsReactiveDataset get() {
    // Values are passed to the constructor in the order preferences, mapper, write handler, API.
    // The members injector runs afterwards, and MembersInjectors.injectMembers returns that same
    // instance.
    return MembersInjectors.injectMembers(
        notificationsReactiveDatasetMembersInjector, new NotificationsReactiveDataset(sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get(), rpcApiProvider.get()));
  }

  public static Factory<NotificationsReactiveDataset> create(
      MembersInjector<NotificationsReactiveDataset> notificationsReactiveDatasetMembersInjector, 
      Provider<SharedPreferences> sharedPreferencesProvider, 
      Provider<ObjectMapper> mapperProvider, 
      Provider<Handler> writeHandlerProvider, 
      Provider<RpcApi> rpcApiProvider) {  
    return new NotificationsReactiveDataset_Factory(notificationsReactiveDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider, rpcApiProvider);
  }
}
