/*
 * Adapts an AttendeeAdapter to an RxJava Action1, so each emitted value, cast to a raw List,
 * replaces the adapter's items.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.adapters.AttendeeAdapter;

import java.util.List;

import rx.functions.Action1;

final class AttendeeItemsSetter implements Action1 {
  private final AttendeeAdapter adapter;

  private AttendeeItemsSetter(AttendeeAdapter adapter) {
    this.adapter = adapter;
  }

  static Action1 create(AttendeeAdapter adapter) {
    return new AttendeeItemsSetter(adapter);
  }

  /**
   * An emission that is not a List throws ClassCastException here.
   */
  @Override public void call(Object items) {
    adapter.setItems((List) items);
  }
}
