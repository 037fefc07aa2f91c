/*
 * Wraps an AdsTarget as an RxJava Func0 whose each call reads the target's icon URL afresh, not a
 * value captured at creation.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.ads.AdsTarget;

import rx.functions.Func0;

final class AdsIconUrlGetter implements Func0 {
  private final AdsTarget target;

  private AdsIconUrlGetter(AdsTarget target) {
    this.target = target;
  }

  static Func0 create(AdsTarget target) {
    return new AdsIconUrlGetter(target);
  }

  @Override public Object call() {
    return target.getIconUrl();
  }
}
