/*
 * Wraps a single required Badge as an immutable navigation parameter whose equality and hash
 * follow the badge's own.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.profile.Badge;

abstract class $AutoValue_BadgeParams extends BadgeParams {

  private final Badge badge;

  $AutoValue_BadgeParams(
      Badge badge) {
    if (badge == null) {
      throw new NullPointerException("Null badge");
    }
    this.badge = badge;
  }

  @Override
  public Badge badge() {
    return badge;
  }

  @Override
  public String toString() {
    return "BadgeParams{"
        + "badge=" + badge
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BadgeParams) {
      BadgeParams that = (BadgeParams) o;
      return (this.badge.equals(that.badge()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The result is 1000003 XOR the badge's hash, so a badge hashing to 0 gives exactly 1000003.
    int h = 1;
    h *= 1000003;
    h ^= badge.hashCode();
    return h;
  }

}
