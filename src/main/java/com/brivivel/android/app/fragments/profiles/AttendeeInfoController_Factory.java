/*
 * Builds AttendeeInfoController instances for the dependency graph: get makes a controller with
 * its no-argument constructor and passes it to the stored members injector, which fills its fields
 * before it is returned, while create is the static way to wrap an injector in a new factory.
 */
package com.brivivel.android.app.fragments.profiles;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class AttendeeInfoController_Factory implements Factory<AttendeeInfoController> {
  private final MembersInjector<AttendeeInfoController> attendeeInfoControllerMembersInjector;

  public AttendeeInfoController_Factory(MembersInjector<AttendeeInfoController> attendeeInfoControllerMembersInjector) {  
    assert attendeeInfoControllerMembersInjector != null;
    this.attendeeInfoControllerMembersInjector = attendeeInfoControllerMembersInjector;
  }

  @Override
  public AttendeeInfoController get() {  
    // injectMembers runs the injector on the new controller and returns that same instance, so
    // every call to get yields a fresh, fully injected controller.
    return MembersInjectors.injectMembers(
        attendeeInfoControllerMembersInjector, new AttendeeInfoController());
  }

  public static Factory<AttendeeInfoController> create(
      MembersInjector<AttendeeInfoController> attendeeInfoControllerMembersInjector) {  
    return new AttendeeInfoController_Factory(attendeeInfoControllerMembersInjector);
  }
}
