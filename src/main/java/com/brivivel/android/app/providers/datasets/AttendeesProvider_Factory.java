package com.brivivel.android.app.providers.datasets;

import dagger.internal.Factory;

import com.brivivel.android.app.data.reductor.Attendees;
import com.f.a.e_2;
import com.f.a.g_2;

import javax.inject.Provider;

public final class AttendeesProvider_Factory implements Factory<AttendeesProvider> {
  private final Provider<e_2<Attendees.State>>
      attendeesCursorProvider;
  private final Provider<g_2> dispatcherProvider;

  public AttendeesProvider_Factory(
      Provider<e_2<Attendees.State>>
          attendeesCursorProvider,
      Provider<g_2> dispatcherProvider) {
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
      Provider<e_2<Attendees.State>>
          attendeesCursorProvider,
      Provider<g_2> dispatcherProvider) {
      return new AttendeesProvider_Factory(
        attendeesCursorProvider, dispatcherProvider);
  }
}
