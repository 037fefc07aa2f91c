/*
 * Fills a SessionPollsFragment's three dependency fields from providers that are handed over once
 * at construction and kept for the injector's lifetime. injectMembers calls get() on each provider
 * in a fixed order and writes each result straight into the fragment's package-visible fields, so
 * the fragment must be injected before it reads rpcApi, keenHelper or hubSettingsDataset. The
 * static inject methods each set a single field from a given provider.
 */
package com.brivivel.android.app.fragments.schedule;

import dagger.MembersInjector;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class SessionPollsFragment_MembersInjector implements MembersInjector<SessionPollsFragment> {
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<KeenHelper> mKeenHelperProvider;
  private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

  public SessionPollsFragment_MembersInjector(
      Provider<RpcApi> rpcApiProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, with a NullPointerException, at its get() call.
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
  }

  /**
   * Plain factory that wraps the constructor, so callers get the same null checks.
   */
  public static MembersInjector<SessionPollsFragment> create(
      Provider<RpcApi> rpcApiProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    return new SessionPollsFragment_MembersInjector(rpcApiProvider, mKeenHelperProvider, mHubSettingsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(SessionPollsFragment instance) {
    // Fails fast with a descriptive message instead of a bare NullPointerException on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rpcApi = rpcApiProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field helpers do no null check, so a null instance fails on
   * the field assignment.
   */
  public static void injectRpcApi(SessionPollsFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectMKeenHelper(SessionPollsFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMHubSettingsReactiveDataset(SessionPollsFragment instance, Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
  }
}
