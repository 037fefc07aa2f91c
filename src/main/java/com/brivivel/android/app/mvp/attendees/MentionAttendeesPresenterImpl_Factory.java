/*
 * Builds MentionAttendeesPresenterImpl instances for dependency injection. get() takes a settings
 * dataset and an RPC API from their providers and passes them to the constructor. It then runs the
 * members injector on the new object, so field injection always follows constructor injection. The
 * static create method is how the three collaborators are wired into one factory.
 */
package com.brivivel.android.app.mvp.attendees;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class MentionAttendeesPresenterImpl_Factory
    implements Factory<MentionAttendeesPresenterImpl> {
  private final MembersInjector<MentionAttendeesPresenterImpl> mentionAttendeesPresenterImplMembersInjector;

  private final Provider<HubSettingsReactiveDataset> settingsDatasetProvider;

  private final Provider<RpcApi> rpcApiProvider;

  public MentionAttendeesPresenterImpl_Factory(
      MembersInjector<MentionAttendeesPresenterImpl> mentionAttendeesPresenterImplMembersInjector,
      Provider<HubSettingsReactiveDataset> settingsDatasetProvider,
      Provider<RpcApi> rpcApiProvider) {
    // These null checks are Java assert statements, so they only run when assertions are enabled;
    // otherwise a null argument only shows up later, when get() dereferences it.
    assert mentionAttendeesPresenterImplMembersInjector != null;
    this.mentionAttendeesPresenterImplMembersInjector =
        mentionAttendeesPresenterImplMembersInjector;
    assert settingsDatasetProvider != null;
    this.settingsDatasetProvider = settingsDatasetProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public MentionAttendeesPresenterImpl get() {
    // Each call builds a fresh presenter from fresh provider lookups, with no caching here; the
    // object passed to injectMembers is the one handed back.
    return MembersInjectors.injectMembers(
        mentionAttendeesPresenterImplMembersInjector,
        new MentionAttendeesPresenterImpl(settingsDatasetProvider.get(), rpcApiProvider.get()));
  }

  public static Factory<MentionAttendeesPresenterImpl> create(
      MembersInjector<MentionAttendeesPresenterImpl> mentionAttendeesPresenterImplMembersInjector,
      Provider<HubSettingsReactiveDataset> settingsDatasetProvider,
      Provider<RpcApi> rpcApiProvider) {
    return new MentionAttendeesPresenterImpl_Factory(
        mentionAttendeesPresenterImplMembersInjector, settingsDatasetProvider, rpcApiProvider);
  }
}
