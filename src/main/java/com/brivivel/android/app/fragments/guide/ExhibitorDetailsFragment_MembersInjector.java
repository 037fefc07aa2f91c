/*
 * Fills eight fields of ExhibitorDetailsFragment from matching Providers. The constructor, or the
 * equivalent create, stores one Provider per dependency. injectMembers calls get() on each
 * provider and assigns the result to the fragment's field. Every injectMembers call queries all
 * providers anew, so whether fragments share objects depends on how each provider is scoped.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ExhibitorDetailsFragment_MembersInjector implements MembersInjector<ExhibitorDetailsFragment> {
  /**
   * Source of the fragment's keenHelper field.
   */
  private final Provider<KeenHelper> mKeenHelperProvider;

  /**
   * Source of the fragment's rpcApi field.
   */
  private final Provider<RpcApi> rpcApiProvider;

  /**
   * Source of the fragment's bookmarkController field.
   */
  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  /**
   * Source of the fragment's guideActionFabController field.
   */
  private final Provider<GuideActionFabController> mGuideActionFabControllerProvider;

  /**
   * Source of the fragment's ratingPanelController field.
   */
  private final Provider<RatingPanelController> mRatingPanelControllerProvider;

  /**
   * Yields a Cursor over AppConfigs.State, stored in configCursor.
   */
  private final Provider<Cursor<AppConfigs.State>> configCursorProvider;

  /**
   * Yields a Cursor over AppearanceSettings.Colors, stored in appColorsCursor.
   */
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  /**
   * Source of the fragment's mTimeLineAgregator field.
   */
  private final Provider<TimeLineAgregator> mTimeLineAgregatorProvider;

  /**
   * All eight arguments are positional, and several share shapes such as Provider<Cursor<…>>, so
   * callers must keep exactly this order.
   */
  public ExhibitorDetailsFragment_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider,
      Provider<RatingPanelController> mRatingPanelControllerProvider,
      Provider<Cursor<AppConfigs.State>> configCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<TimeLineAgregator> mTimeLineAgregatorProvider) {  
    // These asserts only run with assertions enabled; without them a null provider fails later,
    // when injectMembers calls get() on it.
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
    assert mTimeLineAgregatorProvider != null;
    this.mTimeLineAgregatorProvider = mTimeLineAgregatorProvider;
  }

  /**
   * Static factory that forwards the providers to the constructor in the same order.
   */
  public static MembersInjector<ExhibitorDetailsFragment> create(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<GuideActionFabController> mGuideActionFabControllerProvider,
      Provider<RatingPanelController> mRatingPanelControllerProvider,
      Provider<Cursor<AppConfigs.State>> configCursorProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<TimeLineAgregator> mTimeLineAgregatorProvider) {
    return new ExhibitorDetailsFragment_MembersInjector(
        mKeenHelperProvider,
        rpcApiProvider,
        mBookmarkControllerProvider,
        mGuideActionFabControllerProvider,
        mRatingPanelControllerProvider,
        configCursorProvider,
        appColorsCursorProvider,
        mTimeLineAgregatorProvider);
  }

  @Override
  public void injectMembers(ExhibitorDetailsFragment instance) {
    // A null fragment is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are assigned in constructor order, and each get() may build a new object; a provider
    // that throws leaves the later fields unset.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.bookmarkController = mBookmarkControllerProvider.get();
    instance.guideActionFabController = mGuideActionFabControllerProvider.get();
    instance.ratingPanelController = mRatingPanelControllerProvider.get();
    instance.configCursor = configCursorProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
    // The fragment's own field name keeps the m prefix here, unlike the other seven target fields.
    instance.mTimeLineAgregator = mTimeLineAgregatorProvider.get();
  }
}
