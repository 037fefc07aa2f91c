/*
 * Dagger members injector for SendMessageFragment: it keeps one provider for each of seven fields
 * and, in injectMembers, copies a value from each provider into the matching field of the
 * fragment. appColors and profileDataset are not declared in SendMessageFragment and come from its
 * parent type, while the other five are the fragment's own injected fields. Each static inject
 * method sets just one field from the provider passed in.
 */
package com.brivivel.android.app.fragments.create_post;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.FlowUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class SendMessageFragment_MembersInjector implements MembersInjector<SendMessageFragment> {
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider;

  private final Provider<ProfileReactiveDataset> profileDatasetProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ObjectMapper> objectMapperProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<LocalTimelineManager> localTimelineManagerProvider;

  private final Provider<HubSettingsReactiveDataset> hubSettingsProvider;

  public SendMessageFragment_MembersInjector(
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<LocalTimelineManager> localTimelineManagerProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsProvider) {
    // Assertions run only when they are enabled in the runtime; with them off, a null provider is
    // stored and the failure shows up at injection, as a NullPointerException from get().
    assert appColorsProvider != null;
    this.appColorsProvider = appColorsProvider;
    assert profileDatasetProvider != null;
    this.profileDatasetProvider = profileDatasetProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert objectMapperProvider != null;
    this.objectMapperProvider = objectMapperProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert localTimelineManagerProvider != null;
    this.localTimelineManagerProvider = localTimelineManagerProvider;
    assert hubSettingsProvider != null;
    this.hubSettingsProvider = hubSettingsProvider;
  }

  /**
   * Builds an injector from the same seven providers, passed straight to the constructor in the
   * same order.
   */
  public static MembersInjector<SendMessageFragment> create(
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider,
      Provider<ProfileReactiveDataset> profileDatasetProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ObjectMapper> objectMapperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<LocalTimelineManager> localTimelineManagerProvider,
      Provider<HubSettingsReactiveDataset> hubSettingsProvider) {
    return new SendMessageFragment_MembersInjector(
        appColorsProvider, profileDatasetProvider, rpcApiProvider, objectMapperProvider, flowUtilsProvider, localTimelineManagerProvider, hubSettingsProvider);
  }

  @Override
  public void injectMembers(SendMessageFragment instance) {
    // A null fragment is refused before any provider is touched, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in the order the providers are declared; get() is called on each
    // injection, and whether it yields a shared or a fresh object depends on the provider's
    // binding.
    instance.appColors = appColorsProvider.get();
    instance.profileDataset = profileDatasetProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.objectMapper = objectMapperProvider.get();
    instance.flowUtils = flowUtilsProvider.get();
    instance.localTimelineManager = localTimelineManagerProvider.get();
    instance.hubSettings = hubSettingsProvider.get();
  }

  /**
   * Sets appColors alone, just as each static method below sets only its own field.
   */
  public static void injectAppColors(
      SendMessageFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    instance.appColors = appColorsProvider.get();
  }

  public static void injectProfileDataset(
      SendMessageFragment instance, Provider<ProfileReactiveDataset> profileDatasetProvider) {
    instance.profileDataset = profileDatasetProvider.get();
  }

  /**
   * rpcApi and objectMapper are the two values SendMessageFragment passes to
   * Utils.profileConnectAndFill when it links a social network.
   */
  public static void injectRpcApi(
      SendMessageFragment instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static void injectObjectMapper(
      SendMessageFragment instance, Provider<ObjectMapper> objectMapperProvider) {
    instance.objectMapper = objectMapperProvider.get();
  }

  /**
   * flowUtils supplies the loginedAction wrapper that onSubmit runs the create call through.
   */
  public static void injectFlowUtils(
      SendMessageFragment instance, Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }

  /**
   * The same LocalTimelineManager type that EditMessageFragment's injector supplies; here it
   * receives the createPost and createPhoto calls.
   */
  public static void injectLocalTimelineManager(
      SendMessageFragment instance, Provider<LocalTimelineManager> localTimelineManagerProvider) {
    instance.localTimelineManager = localTimelineManagerProvider.get();
  }

  /**
   * hubSettings is read once, in onViewCreated, for the hashtags of a new post.
   */
  public static void injectHubSettings(
      SendMessageFragment instance, Provider<HubSettingsReactiveDataset> hubSettingsProvider) {
    instance.hubSettings = hubSettingsProvider.get();
  }
}
