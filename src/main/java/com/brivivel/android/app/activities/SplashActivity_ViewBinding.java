/*
 * Binds the splash image and loading text views of a SplashActivity into its fields, and clears
 * those fields again on unbind.
 */
package com.brivivel.android.app.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.splashImageView = Utils.findRequiredViewAsType(source, R.id.splash_image_view, "field 'splashImageView'", ImageView.class);
    target.loadingTextView = Utils.findRequiredViewAsType(source, R.id.loading_textview, "field 'loadingTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Nulling target first makes a second unbind throw instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashImageView = null;
    target.loadingTextView = null;
  }
}
