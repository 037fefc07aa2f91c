/*
 * Fills the presenter field of an EventFeatureBottomSheet from a Provider, either through an
 * injector made by create or through the static helper. Each injection calls get once, so whether
 * sheets share one presenter depends on the provider.
 */
package com.brivivel.android.app.fragments.event;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.events.EventFeaturePresenter;

import javax.inject.Provider;

public final class EventFeatureBottomSheet_MembersInjector implements MembersInjector<EventFeatureBottomSheet> {
  private final Provider<EventFeaturePresenter> eventFeaturePresenterProvider;

  public EventFeatureBottomSheet_MembersInjector(
      Provider<EventFeaturePresenter> eventFeaturePresenterProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider fails later, in
    // injectMembers.
    assert eventFeaturePresenterProvider != null;
    this.eventFeaturePresenterProvider = eventFeaturePresenterProvider;
  }

  public static MembersInjector<EventFeatureBottomSheet> create(
      Provider<EventFeaturePresenter> eventFeaturePresenterProvider) {
    return new EventFeatureBottomSheet_MembersInjector(eventFeaturePresenterProvider);
  }

  @Override
  public void injectMembers(EventFeatureBottomSheet instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = eventFeaturePresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does no null check on the instance.
   */
  public static void injectEventFeaturePresenter(EventFeatureBottomSheet instance, Provider<EventFeaturePresenter> eventFeaturePresenterProvider) {
    instance.presenter = eventFeaturePresenterProvider.get();
  }
}
