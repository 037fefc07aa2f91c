/*
 * Supplies a PlaceFragment with its GuideActionFabController by taking a value from the held
 * Provider each time a fragment is injected.
 */
package com.brivivel.android.app.fragments.guide;

import dagger.MembersInjector;

import com.brivivel.android.app.widget.controller.GuideActionFabController;

import javax.inject.Provider;

public final class PlaceFragment_MembersInjector implements MembersInjector<PlaceFragment> {
  private final Provider<GuideActionFabController> mGuideActionFabControllerProvider;

  public PlaceFragment_MembersInjector(Provider<GuideActionFabController> mGuideActionFabControllerProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider is stored and fails
    // later, at its first get().
    assert mGuideActionFabControllerProvider != null;
    this.mGuideActionFabControllerProvider = mGuideActionFabControllerProvider;
  }

  public static MembersInjector<PlaceFragment> create(Provider<GuideActionFabController> mGuideActionFabControllerProvider) {
    return new PlaceFragment_MembersInjector(mGuideActionFabControllerProvider);
  }

  @Override
  public void injectMembers(PlaceFragment instance) {
    // Rejects null up front so the error names the cause instead of failing on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.actionFabController = mGuideActionFabControllerProvider.get();
  }

  /**
   * Static variant that takes the provider per call and sets the same field without checking the
   * instance for null.
   */
  public static void injectMGuideActionFabController(PlaceFragment instance, Provider<GuideActionFabController> mGuideActionFabControllerProvider) {
    instance.actionFabController = mGuideActionFabControllerProvider.get();
  }
}
