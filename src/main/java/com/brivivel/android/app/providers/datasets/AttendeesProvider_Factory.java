/*
 * Dagger factory for AttendeesProvider: get() constructs a fresh instance from the cursor and
 * dispatcher providers, taken in the constructor's argument order (cursor first, dispatcher
 * second), and create() builds the factory from those two providers.
 */
package com.brivivel.android.app.providers.datasets;

import dagger.internal.Factory;

import com.brivivel.android.app.data.reductor.Attendees;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import javax.inject.Provider;

public final class AttendeesProvider_Factory implements Factory<AttendeesProvider> {
  private final Provider<Cursor<Attendees.State>>
      attendeesCursorProvider;
  private final Provider<Dispatcher> dispatcherProvider;

  public AttendeesProvider_Factory(
      Provider<Cursor<Attendees.State>>
          attendeesCursorProvider,
      Provider<Dispatcher> dispatcherProvider) {
    // Effective only with JVM assertions enabled; with them off, null providers surface as a
    // NullPointerException on the first get().
    assert attendeesCursorProvider != null;
    this.attendeesCursorProvider = attendeesCursorProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AttendeesProvider get() {
    return new AttendeesProvider(
        attendeesCursorProvider.get(),
        dispatcherProvider.get());
  }

  public static Factory<AttendeesProvider> create(
      Provider<Cursor<Attendees.State>>
          attendeesCursorProvider,
      Provider<Dispatcher> dispatcherProvider) {
      return new AttendeesProvider_Factory(
        attendeesCursorProvider, dispatcherProvider);
  }
}
