/*
 * Dagger Factory supplying a Cursor over Attendees.State. ReductorModule.attendeesCursor derives
 * it from the Cursor<AppStageState> that the provider returns on each get, and a null result fails
 * with NullPointerException. The static proxy calls the same module method with a caller-supplied
 * cursor.
 */
package com.brivivel.android.app.data.reductor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class ReductorModule_AttendeesCursorFactory
    implements Factory<Cursor<Attendees.State>> {
  private final ReductorModule module;

  /**
   * Same AppStageState source type as the config cursor factory, so attendees and config cursors
   * are derived from one state type.
   */
  private final Provider<Cursor<AppStageState>> appStateCursorProvider;

  public ReductorModule_AttendeesCursorFactory(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    assert module != null;
    this.module = module;
    assert appStateCursorProvider != null;
    this.appStateCursorProvider = appStateCursorProvider;
  }

  @Override
  public Cursor<Attendees.State> get() {
    // Throws NullPointerException with this message if attendeesCursor returns null.
    return Preconditions.checkNotNull(
        module.attendeesCursor(appStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<Attendees.State>> create(
      ReductorModule module, Provider<Cursor<AppStageState>> appStateCursorProvider) {
    return new ReductorModule_AttendeesCursorFactory(module, appStateCursorProvider);
  }

  /** Proxies {@link ReductorModule#attendeesCursor(Cursor)}. */
  public static Cursor<Attendees.State> proxyAttendeesCursor(
      ReductorModule instance, Cursor<AppStageState> appStateCursor) {
    // Returns the module's result unchecked.
    return instance.attendeesCursor(appStateCursor);
  }
}
