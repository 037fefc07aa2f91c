/*
 * Lets Dagger create TimeLineCustomItemsProvider: each get() calls the no-argument constructor,
 * then has the members injector fill the @Inject fields.
 */
package com.brivivel.android.app.providers.timeline;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class TimeLineCustomItemsProvider_Factory implements Factory<TimeLineCustomItemsProvider> {
  private final MembersInjector<TimeLineCustomItemsProvider> timeLineCustomItemsProviderMembersInjector;

  public TimeLineCustomItemsProvider_Factory(
      MembersInjector<TimeLineCustomItemsProvider> timeLineCustomItemsProviderMembersInjector) {
    // This check only runs when Java assertions are enabled.
    assert timeLineCustomItemsProviderMembersInjector != null;
    this.timeLineCustomItemsProviderMembersInjector = timeLineCustomItemsProviderMembersInjector;
  }

  @Override
  public TimeLineCustomItemsProvider get() {
    // Nothing is cached here, so every call hands back a new, fully injected instance.
    return MembersInjectors.injectMembers(
        timeLineCustomItemsProviderMembersInjector, new TimeLineCustomItemsProvider());
  }

  public static Factory<TimeLineCustomItemsProvider> create(
      MembersInjector<TimeLineCustomItemsProvider> timeLineCustomItemsProviderMembersInjector) {
    return new TimeLineCustomItemsProvider_Factory(timeLineCustomItemsProviderMembersInjector);
  }
}
