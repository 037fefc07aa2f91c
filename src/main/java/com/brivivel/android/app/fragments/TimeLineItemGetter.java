/*
 * Adapts a TimeLineAdapter to an RxJava Func1 that maps an emitted position, cast to Integer, to
 * the adapter's item at that position.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.adapters.timeline.TimeLineAdapter;

import rx.functions.Func1;

final class TimeLineItemGetter implements Func1 {
  private final TimeLineAdapter adapter;

  private TimeLineItemGetter(TimeLineAdapter adapter) {
    this.adapter = adapter;
  }

  static Func1 create(TimeLineAdapter adapter) {
    return new TimeLineItemGetter(adapter);
  }

  @Override public Object call(Object position) {
    return adapter.getItem((java.lang.Integer) position);
  }
}
