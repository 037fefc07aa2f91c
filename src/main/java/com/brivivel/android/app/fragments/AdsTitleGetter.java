/*
 * Wraps an AdsTarget as an RxJava Func0 that returns the target's title, read anew on each call
 * rather than captured at creation.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.ads.AdsTarget;

import rx.functions.Func0;

final class AdsTitleGetter implements Func0 {
  private final AdsTarget target;

  private AdsTitleGetter(AdsTarget target) {
    this.target = target;
  }

  static Func0 create(AdsTarget target) {
    return new AdsTitleGetter(target);
  }

  @Override public Object call() {
    return target.getTitle();
  }
}
