/*
 * Adapts a TimeLineAdapter to an RxJava Action1, so each emitted value, cast to String, becomes
 * the adapter's own attendee id.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;

import rx.functions.Action1;

final class TimeLineAttendeeIdSetter implements Action1 {
  private final TimeLineAdapter adapter;

  private TimeLineAttendeeIdSetter(TimeLineAdapter adapter) {
    this.adapter = adapter;
  }

  static Action1 create(TimeLineAdapter adapter) {
    return new TimeLineAttendeeIdSetter(adapter);
  }

  /**
   * An emission that is not a String throws ClassCastException.
   */
  @Override public void call(Object attendeeId) {
    adapter.setMyAttendeeId((java.lang.String) attendeeId);
  }
}
