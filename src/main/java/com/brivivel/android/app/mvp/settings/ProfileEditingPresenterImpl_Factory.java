/*
 * Builds profile-editing presenters for dependency injection. The factory keeps one provider per
 * constructor argument plus a members injector. Each get() call pulls a fresh value from every
 * provider, constructs a new presenter, and then lets the injector fill the presenter's injected
 * members before returning it. The static create method is an alternative to calling the
 * constructor, with the same arguments in the same order.
 */
package com.brivivel.android.app.mvp.settings;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProfileEditingPresenterImpl_Factory implements Factory<ProfileEditingPresenterImpl> {
  /**
   * Runs after construction to inject the presenter's fields and methods, because the constructor
   * arguments alone don't finish the object.
   */
  private final MembersInjector<ProfileEditingPresenterImpl> profileEditingPresenterImplMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<OkHttpClient> okHttpClientProvider;
  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider;
  private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;

  /**
   * Each argument is checked with assert before it is stored. These checks only run when the JVM
   * has assertions enabled; otherwise a null provider is kept and only fails later, when get()
   * calls it.
   */
  public ProfileEditingPresenterImpl_Factory(
      MembersInjector<ProfileEditingPresenterImpl> profileEditingPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {  
    assert profileEditingPresenterImplMembersInjector != null;
    this.profileEditingPresenterImplMembersInjector = profileEditingPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert badgeTagsReactiveDatasetProvider != null;
    this.badgeTagsReactiveDatasetProvider = badgeTagsReactiveDatasetProvider;
    assert myAttendeeDatasetProvider != null;
    this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
  }

  @Override
  public ProfileEditingPresenterImpl get() {  
    // Provider values are fetched in constructor-parameter order, context first and attendee
    // dataset last. They are not cached here, so whether two presenters share a dependency depends
    // on each provider's own scoping.
    return MembersInjectors.injectMembers(
        profileEditingPresenterImplMembersInjector, new ProfileEditingPresenterImpl(
            contextProvider.get(), 
            rpcApiProvider.get(), 
            okHttpClientProvider.get(), 
            appSettingsCursorProvider.get(), 
            profileReactiveDatasetProvider.get(), 
            badgeTagsReactiveDatasetProvider.get(), 
            myAttendeeDatasetProvider.get()));
  }

  /**
   * Equivalent to the constructor, taking the same arguments in the same order, so code wiring the
   * graph can use this instead of new.
   */
  public static Factory<ProfileEditingPresenterImpl> create(
      MembersInjector<ProfileEditingPresenterImpl> profileEditingPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider,
      Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {  
    return new ProfileEditingPresenterImpl_Factory(
        profileEditingPresenterImplMembersInjector, 
        contextProvider, 
        rpcApiProvider, 
        okHttpClientProvider, 
        appSettingsCursorProvider, 
        profileReactiveDatasetProvider, 
        badgeTagsReactiveDatasetProvider, 
        myAttendeeDatasetProvider);
  }
}
