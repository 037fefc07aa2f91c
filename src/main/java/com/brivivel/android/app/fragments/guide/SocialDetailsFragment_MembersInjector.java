package com.brivivel.android.app.fragments.guide;

import android.os.Parcelable;

import c.b_2;

import com.brivivel.android.app.data.Identifiable;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.ads.AdsTarget;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.controller.GuideActionFabController;
import com.brivivel.android.app.widget.controller.RatingPanelController;
import com.f.a.e_2;

import javax.a.a_2;

public final class SocialDetailsFragment_MembersInjector<T extends Identifiable & AdsTarget & Parcelable> implements b_2<SocialDetailsFragment<T>> {
  private final a_2<KeenHelper> mKeenHelperProvider;
  private final a_2<RpcApi> rpcApiProvider;
  private final a_2<FollowBookmarkController> mBookmarkControllerProvider;
  private final a_2<GuideActionFabController> mGuideActionFabControllerProvider;
  private final a_2<RatingPanelController> mRatingPanelControllerProvider;
  private final a_2<e_2<AppConfigs.State>> configCursorProvider;
  private final a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final a_2<TimeLineAgregator> mTimeLineAgregatorProvider;

  public SocialDetailsFragment_MembersInjector(a_2<KeenHelper> mKeenHelperProvider, a_2<RpcApi> rpcApiProvider, a_2<FollowBookmarkController> mBookmarkControllerProvider, a_2<GuideActionFabController> mGuideActionFabControllerProvider, a_2<RatingPanelController> mRatingPanelControllerProvider, a_2<e_2<AppConfigs.State>> configCursorProvider, a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider, a_2<TimeLineAgregator> mTimeLineAgregatorProvider) {  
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

  public static <T extends Identifiable & AdsTarget & Parcelable> b_2<SocialDetailsFragment<T>> create(a_2<KeenHelper> mKeenHelperProvider, a_2<RpcApi> rpcApiProvider, a_2<FollowBookmarkController> mBookmarkControllerProvider, a_2<GuideActionFabController> mGuideActionFabControllerProvider, a_2<RatingPanelController> mRatingPanelControllerProvider, a_2<e_2<AppConfigs.State>> configCursorProvider, a_2<e_2<AppearanceSettings.Colors>> appColorsCursorProvider, a_2<TimeLineAgregator> mTimeLineAgregatorProvider) {  
      return new SocialDetailsFragment_MembersInjector<T>(mKeenHelperProvider, rpcApiProvider, mBookmarkControllerProvider, mGuideActionFabControllerProvider, mRatingPanelControllerProvider, configCursorProvider, appColorsCursorProvider, mTimeLineAgregatorProvider);
  }

  @Override
  public void injectMembers(SocialDetailsFragment<T> instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.keenHelper = mKeenHelperProvider.get();
    instance.rpcApi = rpcApiProvider.get();
    instance.bookmarkController = mBookmarkControllerProvider.get();
    instance.guideActionFabController = mGuideActionFabControllerProvider.get();
    instance.ratingPanelController = mRatingPanelControllerProvider.get();
    instance.configCursor = configCursorProvider.get();
    instance.appColorsCursor = appColorsCursorProvider.get();
    instance.mTimeLineAgregator = mTimeLineAgregatorProvider.get();
  }

  public static <T extends Identifiable & AdsTarget & Parcelable> void injectMTimeLineAgregator(SocialDetailsFragment<T> instance, a_2<TimeLineAgregator> mTimeLineAgregatorProvider) {
    instance.mTimeLineAgregator = mTimeLineAgregatorProvider.get();
  }
}
