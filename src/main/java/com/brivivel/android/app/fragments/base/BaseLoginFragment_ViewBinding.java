/*
 * Wires the fragment's need_help view so a click calls showHelpDialog, and removes that listener
 * again on unbind.
 */
package com.brivivel.android.app.fragments.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.brivivel.android.app.R;

public class BaseLoginFragment_ViewBinding implements Unbinder {
  private BaseLoginFragment target;

  private View needHelpView;

  public BaseLoginFragment_ViewBinding(final BaseLoginFragment fragment, View source) {
    this.target = fragment;

    View view;
    // If the inflated layout has no need_help view, no listener is set and needHelpView stays
    // null, which unbind then skips.
    view = source.findViewById(R.id.need_help);
    if (view != null) {
      needHelpView = view;
      // The debouncing listener ignores repeat clicks in quick succession, so a double tap doesn't
      // open two help dialogs.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          fragment.showHelpDialog();
        }
      });
    }
  }

  @Override
  public void unbind() {
    // target is cleared first, so a second unbind call is caught here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    if (needHelpView != null) {
      needHelpView.setOnClickListener(null);
      needHelpView = null;
    }
  }
}
