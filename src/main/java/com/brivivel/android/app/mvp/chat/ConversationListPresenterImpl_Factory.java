/*
 * Dagger factory for ConversationListPresenterImpl. Each get() pulls every constructor dependency
 * from its Provider and constructs a new presenter. It then runs the members injector over that
 * presenter to apply any field injection the constructor does not cover. Providers are stored
 * rather than resolved here, so dependencies are fetched only when get() runs, once per presenter.
 * create is a static entry point that forwards the same arguments to the constructor.
 */
package com.brivivel.android.app.mvp.chat;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ConversationListPresenterImpl_Factory implements Factory<ConversationListPresenterImpl> {
  /**
   * Applied to each new presenter after construction in get().
   */
  private final MembersInjector<ConversationListPresenterImpl> conversationListPresenterImplMembersInjector;
  /**
   * One provider per presenter constructor parameter, kept in the same order as that constructor.
   */
  private final Provider<Context> contextProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<ChatReactiveDataset> chatReactiveDatasetProvider;
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;
  private final Provider<FlowUtils> flowUtilsProvider;
  private final Provider<AttendeesProvider> attendeesProvider;

  public ConversationListPresenterImpl_Factory(
      MembersInjector<ConversationListPresenterImpl> conversationListPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<ChatReactiveDataset> chatReactiveDatasetProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AttendeesProvider> attendeesProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null provider is
    // accepted here and fails with NullPointerException later in get().
    assert conversationListPresenterImplMembersInjector != null;
    this.conversationListPresenterImplMembersInjector = conversationListPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert chatReactiveDatasetProvider != null;
    this.chatReactiveDatasetProvider = chatReactiveDatasetProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert attendeesProvider != null;
    this.attendeesProvider = attendeesProvider;
  }

  @Override
  public ConversationListPresenterImpl get() {
    // Arguments must stay in the presenter constructor's parameter order. injectMembers returns
    // the instance after field injection, so callers receive the presenter only once it is fully
    // injected.
    return MembersInjectors.injectMembers(
        conversationListPresenterImplMembersInjector,
        new ConversationListPresenterImpl(
            contextProvider.get(),
            appMetadataHelperProvider.get(),
            appColorsCursorProvider.get(),
            profileReactiveDatasetProvider.get(),
            chatReactiveDatasetProvider.get(),
            briefcaseHelperProvider.get(),
            flowUtilsProvider.get(),
            attendeesProvider.get()));
  }

  /**
   * Equivalent to calling the constructor with the same arguments in the same order.
   */
  public static Factory<ConversationListPresenterImpl> create(
      MembersInjector<ConversationListPresenterImpl> conversationListPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<ChatReactiveDataset> chatReactiveDatasetProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<AttendeesProvider> attendeesProvider) {
    return new ConversationListPresenterImpl_Factory(
        conversationListPresenterImplMembersInjector,
        contextProvider,
        appMetadataHelperProvider,
        appColorsCursorProvider,
        profileReactiveDatasetProvider,
        chatReactiveDatasetProvider,
        briefcaseHelperProvider,
        flowUtilsProvider,
        attendeesProvider);
  }
}
