package com.brivivel.android.app.fragments.guide;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.a.c_2;

import com.brivivel.android.app.R;

public class DocumentsFragment_ViewBinding implements Unbinder {
  private DocumentsFragment target;

  public DocumentsFragment_ViewBinding(DocumentsFragment target, View source) {
    this.target = target;

    target.mListView = c_2.b(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    DocumentsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
