/*
 * Pushes each value an RxJava Action1 receives into a MaterialProgressView as its progress, and
 * instances are made only through the static create factory.
 */
package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.widget.progress.MaterialProgressView;

import rx.functions.Action1;

final class ProgressValueCallback implements Action1 {
  private final MaterialProgressView progressView;

  private ProgressValueCallback(MaterialProgressView progressView) {
    this.progressView = progressView;
  }

  static Action1 create(MaterialProgressView progressView) {
    return new ProgressValueCallback(progressView);
  }

  @Override public void call(Object value) {
    // Any value that is not an Integer fails this cast with a ClassCastException.
    progressView.setProgressValue((Integer) value);
  }
}
