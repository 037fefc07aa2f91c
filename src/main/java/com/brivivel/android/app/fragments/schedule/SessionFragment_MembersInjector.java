/*
 * Fills the injected fields of a SessionFragment from seven providers. The static create method
 * and the constructor only store the providers. injectMembers then hands each provider to the
 * matching static method of the base details fragment's injector, so every field set here belongs
 * to that base class. The component must call injectMembers before the fragment uses any of these
 * dependencies.
 */
package com.brivivel.android.app.fragments.schedule;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.guide.BaseDetailsFragment_MembersInjector;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

/**
 * Keeps no state except the providers, so one injector can serve any number of fragments.
 */
public final class SessionFragment_MembersInjector implements MembersInjector<SessionFragment> {
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  private final Provider<GuideActionFabController> mGuideActionFabControllerProvider;

  private final Provider<RatingPanelController> mRatingPanelControllerProvider;

  private final Provider<Cursor<AppConfigs.State>> configCursorProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  public SessionFragment_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider,
      Provider<RatingPanelController> mRatingPanelControllerProvider,
      Provider<Cursor<AppConfigs.State>> configCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    // Java assertions run only when enabled at runtime; with them disabled a null provider is
    // stored without any error and fails only later, on use.
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;  
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;  
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;  
    assert mGuideActionFabControllerProvider != null;
    this.mGuideActionFabControllerProvider = mGuideActionFabControllerProvider;  
    assert mRatingPanelControllerProvider != null;
    this.mRatingPanelControllerProvider = mRatingPanelControllerProvider;  
    assert configCursorProvider != null;
    this.configCursorProvider = configCursorProvider;  
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  public static MembersInjector<SessionFragment> create(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider,
      Provider<RatingPanelController> mRatingPanelControllerProvider,
      Provider<Cursor<AppConfigs.State>> configCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
      // Adds nothing beyond the constructor, so both ways of creating the injector behave the
      // same.
      return new SessionFragment_MembersInjector(
      mKeenHelperProvider, rpcApiProvider, mBookmarkControllerProvider, mGuideActionFabControllerProvider, mRatingPanelControllerProvider, configCursorProvider, appColorsCursorProvider);
  }

  @Override
  public void injectMembers(SessionFragment instance) {  
    // A null fragment is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call passes the provider itself along to the base injector, which sets the field with
    // that name on the instance.
    BaseDetailsFragment_MembersInjector.injectMKeenHelper(instance, mKeenHelperProvider);
    BaseDetailsFragment_MembersInjector.injectRpcApi(instance, rpcApiProvider);
    BaseDetailsFragment_MembersInjector.injectMBookmarkController(instance, mBookmarkControllerProvider);
    BaseDetailsFragment_MembersInjector.injectMGuideActionFabController(instance, mGuideActionFabControllerProvider);
    BaseDetailsFragment_MembersInjector.injectMRatingPanelController(instance, mRatingPanelControllerProvider);
    BaseDetailsFragment_MembersInjector.injectConfigCursor(instance, configCursorProvider);
    BaseDetailsFragment_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
  }
}
