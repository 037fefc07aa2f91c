/*
 * Injects the dependencies of a BaseDetailsFragment, whatever its item type, from Dagger
 * providers. The constructor or create stores one provider per field. injectMembers then calls get
 * on each provider and writes the seven package-visible fields of the fragment in a fixed order.
 * The static inject methods do the same for a single field, so other code can set one dependency
 * without building the whole injector.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

/**
 * T only fixes the fragment's item type; no provider depends on it, so one injector shape serves
 * every Identifiable subtype.
 */
public final class BaseDetailsFragment_MembersInjector<T extends Identifiable>
    implements MembersInjector<BaseDetailsFragment<T>> {
  /**
   * Providers are kept rather than values, so each injectMembers call asks for the object again;
   * whether that yields a shared or a new instance is decided by the provider's binding.
   */
  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  private final Provider<GuideActionFabController> mGuideActionFabControllerProvider;

  private final Provider<RatingPanelController> mRatingPanelControllerProvider;

  private final Provider<Cursor<AppConfigs.State>> configCursorProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  /**
   * The asserts run only when JVM assertions are enabled; otherwise a null provider is stored and
   * fails later with a NullPointerException in injectMembers.
   */
  public BaseDetailsFragment_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider,
      Provider<RatingPanelController> mRatingPanelControllerProvider,
      Provider<Cursor<AppConfigs.State>> configCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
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

  /**
   * Static factory equivalent to the constructor; T is inferred from the call site.
   */
  public static <T extends Identifiable> MembersInjector<BaseDetailsFragment<T>> create(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider,
      Provider<RatingPanelController> mRatingPanelControllerProvider,
      Provider<Cursor<AppConfigs.State>> configCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    return new BaseDetailsFragment_MembersInjector<T>(
        mKeenHelperProvider,
        rpcApiProvider,
        mBookmarkControllerProvider,
        mGuideActionFabControllerProvider,
        mRatingPanelControllerProvider,
        configCursorProvider,
        appColorsCursorProvider);
  }

  @Override
  public void injectMembers(BaseDetailsFragment<T> instance) {
    // A null fragment is rejected before any provider is asked, so no provider is touched for a
    // missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another; if a provider throws midway, the fields already assigned
    // keep their values and the later ones stay unset.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.bookmarkController = mBookmarkControllerProvider.get();
    instance.guideActionFabController = mGuideActionFabControllerProvider.get();
    instance.ratingPanelController = mRatingPanelControllerProvider.get();
    instance.configCursor = configCursorProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Unlike injectMembers, the single-field injectors do no null check, so a null instance fails on
   * the field write after the provider has been asked.
   */
  public static <T extends Identifiable> void injectMKeenHelper(
      BaseDetailsFragment<T> instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static <T extends Identifiable> void injectRpcApi(
      BaseDetailsFragment<T> instance, Provider<RpcApi> rpcApiProvider) {
    instance.rpcApi = rpcApiProvider.get();
  }

  public static <T extends Identifiable> void injectMBookmarkController(
      BaseDetailsFragment<T> instance,
      Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  public static <T extends Identifiable> void injectMGuideActionFabController(
      BaseDetailsFragment<T> instance,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider) {
    instance.guideActionFabController = mGuideActionFabControllerProvider.get();
  }

  public static <T extends Identifiable> void injectMRatingPanelController(
      BaseDetailsFragment<T> instance,
      Provider<RatingPanelController> mRatingPanelControllerProvider) {
    instance.ratingPanelController = mRatingPanelControllerProvider.get();
  }

  /**
   * The cursor is stored as given; reading the configuration state through it is left to the
   * fragment.
   */
  public static <T extends Identifiable> void injectConfigCursor(
      BaseDetailsFragment<T> instance, Provider<Cursor<AppConfigs.State>> configCursorProvider) {
    instance.configCursor = configCursorProvider.get();
  }

  /**
   * Same pattern as the other single-field injectors, here for the colours cursor.
   */
  public static <T extends Identifiable> void injectAppColorsCursor(
      BaseDetailsFragment<T> instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }
}
