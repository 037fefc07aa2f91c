/*
 * Copies views from a fragment's inflated layout into the fields of an AbstractFeatureFragment,
 * resolves its FAB colour, and sends FAB clicks to target.onClick(). The constructor does all the
 * binding in one pass. unbind() clears the same fields and detaches the click listener, and it may
 * be called only once per instance.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.github.clans.fab.FloatingActionButton;

public class AbstractFeatureFragment_ViewBinding implements Unbinder {
  private AbstractFeatureFragment target;

  /**
   * Holds the FAB view only when it was found, so that unbind() knows whether there is a listener
   * to remove.
   */
  private View view2131296546;

  public AbstractFeatureFragment_ViewBinding(final AbstractFeatureFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The FAB is looked up without the required-view check, so a layout without R.id.fab still
    // binds. The click listener is attached only when the view exists.
    view = source.findViewById(R.id.fab);
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    if (view != null) {
      view2131296546 = view;
      // The debouncing listener drops rapid repeated taps, so target.onClick() is not triggered
      // several times by one burst of clicks.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick();
        }
      });
    }
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'mEmptyTextView'", TextView.class);
    target.mNoContentTextView = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContentTextView'", TextView.class);
    target.mStickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);

    Context context = source.getContext();
    // The colour is resolved once, from the source view's context, when the views are bound.
    target.mFabColor = ContextCompat.getColor(context, R.color.dark_blue_sky);
  }

  @Override
  public void unbind() {
    AbstractFeatureFragment target = this.target;
    // A second unbind() throws, because the first call cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mFab = null;
    target.mEmptyTextView = null;
    target.mNoContentTextView = null;
    target.mStickyHeaderLayout = null;

    // The listener is removed here because it captures the fragment, and leaving it on the view
    // would keep the fragment reachable after unbind.
    if (view2131296546 != null) {
      view2131296546.setOnClickListener(null);
      view2131296546 = null;
    }
  }
}
