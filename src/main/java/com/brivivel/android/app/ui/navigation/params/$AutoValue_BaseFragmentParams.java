/*
 * Describes which fragment to show: a class name, an optional argument Bundle and a flag for
 * clearing the back stack. The class name is required, but the Bundle may be null. The Bundle
 * reference is kept as passed, so later changes to that Bundle show through fragmentArgs().
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Bundle;

abstract class $AutoValue_BaseFragmentParams extends BaseFragmentParams {

  private final String fragmentClassName;
  private final Bundle fragmentArgs;
  private final boolean clearBackStack;

  $AutoValue_BaseFragmentParams(
      String fragmentClassName,
      Bundle fragmentArgs,
      boolean clearBackStack) {
    if (fragmentClassName == null) {
      throw new NullPointerException("Null fragmentClassName");
    }
    this.fragmentClassName = fragmentClassName;
    this.fragmentArgs = fragmentArgs;
    this.clearBackStack = clearBackStack;
  }

  @Override
  public String fragmentClassName() {
    return fragmentClassName;
  }

  @Override
  public Bundle fragmentArgs() {
    return fragmentArgs;
  }

  @Override
  public boolean clearBackStack() {
    return clearBackStack;
  }

  @Override
  public String toString() {
    return "BaseFragmentParams{"
        + "fragmentClassName=" + fragmentClassName + ", "
        + "fragmentArgs=" + fragmentArgs + ", "
        + "clearBackStack=" + clearBackStack
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof BaseFragmentParams) {
      BaseFragmentParams that = (BaseFragmentParams) o;
      // A null fragmentArgs only matches another null, and the class name and the clearBackStack
      // flag must match exactly.
      return (this.fragmentClassName.equals(that.fragmentClassName()))
           && ((this.fragmentArgs == null) ? (that.fragmentArgs() == null) : this.fragmentArgs.equals(that.fragmentArgs()))
           && (this.clearBackStack == that.clearBackStack());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= fragmentClassName.hashCode();
    h *= 1000003;
    h ^= (fragmentArgs == null) ? 0 : fragmentArgs.hashCode();
    h *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so flipping
    // clearBackStack changes the hash while the other fields stay the same.
    h ^= clearBackStack ? 1231 : 1237;
    return h;
  }

}
