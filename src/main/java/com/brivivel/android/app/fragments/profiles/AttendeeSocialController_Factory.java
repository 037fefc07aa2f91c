/*
 * Builds AttendeeSocialController objects on request. get() calls the no-argument constructor and
 * then passes the new object to the stored members injector, so each call yields a fresh
 * controller with its dependency fields already set.
 */
package com.brivivel.android.app.fragments.profiles;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AttendeeSocialController_Factory implements Factory<AttendeeSocialController> {
  private final MembersInjector<AttendeeSocialController> attendeeSocialControllerMembersInjector;

  public AttendeeSocialController_Factory(
      MembersInjector<AttendeeSocialController> attendeeSocialControllerMembersInjector) {
    // The assert runs only when the JVM has assertions enabled; without them a null injector is
    // stored and fails later, inside get().
    assert attendeeSocialControllerMembersInjector != null;
    this.attendeeSocialControllerMembersInjector = attendeeSocialControllerMembersInjector;
  }

  @Override
  public AttendeeSocialController get() {
    // injectMembers fills the instance through the injector and returns that same object.
    return MembersInjectors.injectMembers(
        attendeeSocialControllerMembersInjector, new AttendeeSocialController());
  }

  public static Factory<AttendeeSocialController> create(
      MembersInjector<AttendeeSocialController> attendeeSocialControllerMembersInjector) {
    return new AttendeeSocialController_Factory(attendeeSocialControllerMembersInjector);
  }
}
