/*
 * Binds DocumentsFragment.mListView to the R.id.list view of a given root and clears it on unbind.
 */
package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class DocumentsFragment_ViewBinding implements Unbinder {
  private DocumentsFragment target;

  public DocumentsFragment_ViewBinding(DocumentsFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    DocumentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw IllegalStateException.
    this.target = null;

    target.mListView = null;
  }
}
