/*
 * Dagger factory for EventFeaturePresenterImpl. get builds the presenter with the app colors
 * cursor taken from the provider. It then runs the members injector over that new instance and
 * returns it. create is the static way to obtain the factory.
 */
package com.brivivel.android.app.mvp.events;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class EventFeaturePresenterImpl_Factory implements Factory<EventFeaturePresenterImpl> {
  private final MembersInjector<EventFeaturePresenterImpl> eventFeaturePresenterImplMembersInjector;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider;

  public EventFeaturePresenterImpl_Factory(
      MembersInjector<EventFeaturePresenterImpl> eventFeaturePresenterImplMembersInjector,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument fails later,
    // in get.
    assert eventFeaturePresenterImplMembersInjector != null;
    this.eventFeaturePresenterImplMembersInjector = eventFeaturePresenterImplMembersInjector;
    assert appColorsProvider != null;
    this.appColorsProvider = appColorsProvider;
  }

  @Override
  public EventFeaturePresenterImpl get() {
    // Constructor injection happens before field injection, so injected fields are still unset
    // inside the presenter's constructor. Each call to get builds a new presenter.
    return MembersInjectors.injectMembers(
        eventFeaturePresenterImplMembersInjector,
        new EventFeaturePresenterImpl(appColorsProvider.get()));
  }

  public static Factory<EventFeaturePresenterImpl> create(
      MembersInjector<EventFeaturePresenterImpl> eventFeaturePresenterImplMembersInjector,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    return new EventFeaturePresenterImpl_Factory(
        eventFeaturePresenterImplMembersInjector, appColorsProvider);
  }
}
