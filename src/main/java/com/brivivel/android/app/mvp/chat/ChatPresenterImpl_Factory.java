/*
 * Builds ChatPresenterImpl instances for Dagger. Each get() pulls one value from each of nine
 * providers, passes them to the constructor, then hands the new object to the members injector so
 * field injection finishes before it is returned. The providers themselves are stored rather than
 * their values, so every get() asks them again; whether that yields fresh or shared dependencies
 * depends on how each provider is scoped. The static create method is only a shorthand for the
 * constructor.
 */
package com.brivivel.android.app.mvp.chat;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.ChatBlockReactiveDataset;
import com.brivivel.android.app.providers.datasets.ChatReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ChatPresenterImpl_Factory implements Factory<ChatPresenterImpl> {
  /**
   * Runs on each new instance after construction, setting fields that the constructor does not
   * take.
   */
  private final MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<ChatReactiveDataset> chatReactiveDatasetProvider;
  private final Provider<ChatBlockReactiveDataset> chatBlockReactiveDatasetProvider;
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;
  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;
  private final Provider<AppSettingsProvider> appSettingsProvider;
  /**
   * Supplies a reductor Cursor over the app's color settings rather than a fixed Colors value.
   */
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  public ChatPresenterImpl_Factory(
      MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ChatReactiveDataset> chatReactiveDatasetProvider,
      Provider<ChatBlockReactiveDataset> chatBlockReactiveDatasetProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {  
    // These asserts only run when JVM assertions are enabled; without them a null provider is
    // stored as-is and fails only later, with a NullPointerException when get() calls it.
    assert chatPresenterImplMembersInjector != null;
    this.chatPresenterImplMembersInjector = chatPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert chatReactiveDatasetProvider != null;
    this.chatReactiveDatasetProvider = chatReactiveDatasetProvider;
    assert chatBlockReactiveDatasetProvider != null;
    this.chatBlockReactiveDatasetProvider = chatBlockReactiveDatasetProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
  }

  @Override
  public ChatPresenterImpl get() {    
    // Field injection happens only after the constructor returns, so ChatPresenterImpl's
    // constructor cannot rely on injected fields such as eventId. MembersInjectors.injectMembers
    // returns the same instance it was given. The arguments follow the constructor's parameter
    // order; a new dependency means adding a field, a constructor parameter, a create parameter
    // and an argument here, all in matching positions.
    return MembersInjectors.injectMembers(
        chatPresenterImplMembersInjector, 
        new ChatPresenterImpl(
            contextProvider.get(), 
            rpcApiProvider.get(), 
            chatReactiveDatasetProvider.get(), 
            chatBlockReactiveDatasetProvider.get(), 
            briefcaseHelperProvider.get(), 
            myAttendeeDatasetProvider.get(), 
            appSettingsProvider.get(), 
            appColorsCursorProvider.get(), 
            profileReactiveDatasetProvider.get()));
  }

  /**
   * Does the same as the constructor, with the same null asserts, and returns the result typed as
   * the Factory interface.
   */
  public static Factory<ChatPresenterImpl> create(
      MembersInjector<ChatPresenterImpl> chatPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ChatReactiveDataset> chatReactiveDatasetProvider,
      Provider<ChatBlockReactiveDataset> chatBlockReactiveDatasetProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {  
    return new ChatPresenterImpl_Factory(
        chatPresenterImplMembersInjector, 
        contextProvider, 
        rpcApiProvider, 
        chatReactiveDatasetProvider, 
        chatBlockReactiveDatasetProvider, 
        briefcaseHelperProvider, 
        myAttendeeDatasetProvider, 
        appSettingsProvider, 
        appColorsCursorProvider, 
        profileReactiveDatasetProvider);
  }
}
