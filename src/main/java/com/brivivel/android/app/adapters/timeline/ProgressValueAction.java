/*
 * Adapts a MaterialProgressView to an RxJava Action1, so each value the action receives is pushed
 * into the view as its progress value.
 */
package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.widget.progress.MaterialProgressView;

import rx.functions.Action1;

final class ProgressValueAction implements Action1 {
  private final MaterialProgressView progressView;

  private ProgressValueAction(MaterialProgressView progressView) {
    this.progressView = progressView;
  }

  static Action1 create(MaterialProgressView progressView) {
    return new ProgressValueAction(progressView);
  }

  @Override public void call(Object value) {
    // Values arrive untyped, so a non-Integer value throws ClassCastException and a null throws
    // NullPointerException on unboxing.
    progressView.setProgressValue((Integer) value);
  }
}
