/*
 * Wraps one required Exhibitor as an immutable value; equality and hashing delegate to the
 * Exhibitor's own equals and hashCode.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.Exhibitor;

abstract class $AutoValue_ExhibitorParams extends ExhibitorParams {

  private final Exhibitor exhibitor;

  $AutoValue_ExhibitorParams(
      Exhibitor exhibitor) {
    if (exhibitor == null) {
      throw new NullPointerException("Null exhibitor");
    }
    this.exhibitor = exhibitor;
  }

  @Override
  public Exhibitor exhibitor() {
    return exhibitor;
  }

  @Override
  public String toString() {
    return "ExhibitorParams{"
        + "exhibitor=" + exhibitor
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ExhibitorParams, not only this class, matches when its exhibitor() equals this one;
    // anything else, including null, returns false because instanceof is false for null.
    if (o instanceof ExhibitorParams) {
      ExhibitorParams that = (ExhibitorParams) o;
      return (this.exhibitor.equals(that.exhibitor()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= exhibitor.hashCode();
    return h;
  }

}
