/*
 * Gives Empty field-less value semantics: every Empty equals every other, prints as "Empty{}" and
 * has hash code 1.
 */
package com.brivivel.android.app.ui.navigation.params;

abstract class $AutoValue_Empty extends Empty {

  $AutoValue_Empty() {
  }

  @Override
  public String toString() {
    return "Empty{"
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // With no fields to compare, any Empty instance counts as equal.
    if (o instanceof Empty) {
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    return h;
  }

}
