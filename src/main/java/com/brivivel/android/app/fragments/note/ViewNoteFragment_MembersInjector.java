/*
 * Fills a ViewNoteFragment's appId, attendeesCursor and keenHelper fields from three Dagger
 * providers. The constructor, or create, stores the providers. Each injectMembers call then asks
 * every provider for a value, in field order. The static inject methods set just one field from a
 * provider passed in, without the null check on the instance.
 */
package com.brivivel.android.app.fragments.note;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.keen.KeenHelper;

import javax.inject.Provider;

public final class ViewNoteFragment_MembersInjector implements MembersInjector<ViewNoteFragment> {
  /**
   * Providers are stored instead of values, so every injection asks anew; whether it gets a fresh
   * object depends on how each provider is scoped.
   */
  private final Provider<String> mAppIdProvider;

  private final Provider<com.yheriatovych.reductor.Cursor<Attendees.State>> attendeesCursorProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  public ViewNoteFragment_MembersInjector(
      Provider<String> mAppIdProvider,
      Provider<com.yheriatovych.reductor.Cursor<Attendees.State>> attendeesCursorProvider,
      Provider<KeenHelper> mKeenHelperProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException during injection.
    assert mAppIdProvider != null;
    this.mAppIdProvider = mAppIdProvider;
    assert attendeesCursorProvider != null;
    this.attendeesCursorProvider = attendeesCursorProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
  }

  public static MembersInjector<ViewNoteFragment> create(
      Provider<String> mAppIdProvider,
      Provider<com.yheriatovych.reductor.Cursor<Attendees.State>> attendeesCursorProvider,
      Provider<KeenHelper> mKeenHelperProvider) {
    return new ViewNoteFragment_MembersInjector(mAppIdProvider, attendeesCursorProvider, mKeenHelperProvider);
  }

  @Override
  public void injectMembers(ViewNoteFragment instance) {
    // The explicit check reports a null instance with a clear message instead of failing on the
    // first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = mAppIdProvider.get();
    instance.attendeesCursor = attendeesCursorProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
  }

  /**
   * A null instance here fails on the assignment itself, with no message.
   */
  public static void injectMAppId(ViewNoteFragment instance, Provider<String> mAppIdProvider) {
    instance.appId = mAppIdProvider.get();
  }

  public static void injectAttendeesCursor(ViewNoteFragment instance, Provider<com.yheriatovych.reductor.Cursor<Attendees.State>> attendeesCursorProvider) {
    instance.attendeesCursor = attendeesCursorProvider.get();
  }

  public static void injectMKeenHelper(ViewNoteFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }
}
