/*
 * Adapts a MaterialProgressView to an RxJava Action1, so each emitted value is cast to Integer and
 * set as the view's progress value.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.widget.progress.MaterialProgressView;

import rx.functions.Action1;

final class MaterialProgressValueSetterC implements Action1 {
  private final MaterialProgressView progressView;

  private MaterialProgressValueSetterC(MaterialProgressView progressView) {
    this.progressView = progressView;
  }

  static Action1 create(MaterialProgressView progressView) {
    return new MaterialProgressValueSetterC(progressView);
  }

  /**
   * An emission that is not an Integer throws ClassCastException.
   */
  @Override public void call(Object progress) {
    progressView.setProgressValue((Integer) progress);
  }
}
