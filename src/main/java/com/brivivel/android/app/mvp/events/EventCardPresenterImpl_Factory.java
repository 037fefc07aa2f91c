/*
 * Creates EventCardPresenterImpl instances for Dagger. get takes the four constructor dependencies
 * from their providers and constructs the presenter. It then runs the members injector, so the
 * field-injected preferences, color cursor and events provider are set before the instance is
 * returned. Each call to get makes a new presenter and asks every provider again. The
 * constructor's asserts run only when Java assertions are enabled; otherwise null providers are
 * accepted here and fail later, in get.
 */
package com.brivivel.android.app.mvp.events;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;

import javax.inject.Provider;

public final class EventCardPresenterImpl_Factory implements Factory<EventCardPresenterImpl> {
  /**
   * Sets the presenter's non-constructor fields once the presenter has been built.
   */
  private final MembersInjector<EventCardPresenterImpl> eventCardPresenterImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  public EventCardPresenterImpl_Factory(
      MembersInjector<EventCardPresenterImpl> eventCardPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider) {
    assert eventCardPresenterImplMembersInjector != null;
    this.eventCardPresenterImplMembersInjector = eventCardPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
  }

  @Override
  public EventCardPresenterImpl get() {
    // Injection runs on the newly constructed object, so the presenter's constructor cannot rely
    // on the injected fields.
    return MembersInjectors.injectMembers(
        eventCardPresenterImplMembersInjector,
        new EventCardPresenterImpl(
            contextProvider.get(),
            rpcApiProvider.get(),
            profileReactiveDatasetProvider.get(),
            flowUtilsProvider.get()));
  }

  /**
   * Static equivalent of the constructor, taking the same arguments in the same order.
   */
  public static Factory<EventCardPresenterImpl> create(
      MembersInjector<EventCardPresenterImpl> eventCardPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider) {
    return new EventCardPresenterImpl_Factory(
        eventCardPresenterImplMembersInjector,
        contextProvider,
        rpcApiProvider,
        profileReactiveDatasetProvider,
        flowUtilsProvider);
  }
}
