/*
 * Wraps an AdsTarget as an RxJava Func0 whose each call returns the target's current subsubtitle,
 * read at call time rather than at creation.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.ads.AdsTarget;

import rx.functions.Func0;

final class AdsSubsubtitleGetter implements Func0 {
  private final AdsTarget target;

  private AdsSubsubtitleGetter(AdsTarget target) {
    this.target = target;
  }

  static Func0 create(AdsTarget target) {
    return new AdsSubsubtitleGetter(target);
  }

  @Override public Object call() {
    return target.getSubsubtitle();
  }
}
