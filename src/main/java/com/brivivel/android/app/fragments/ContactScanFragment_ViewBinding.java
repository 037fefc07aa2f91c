/*
 * Binds the contact-scan fragment's barcode ImageView from an inflated layout and later clears it,
 * so the fragment holds the view only between the creation of this binding and unbind.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ContactScanFragment_ViewBinding implements Unbinder {
  private ContactScanFragment target;

  public ContactScanFragment_ViewBinding(ContactScanFragment target, View source) {
    this.target = target;

    target.mBarcodeView = Utils.findRequiredViewAsType(source, R.id.contact_scan_barcode, "field 'mBarcodeView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ContactScanFragment target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBarcodeView = null;
  }
}
