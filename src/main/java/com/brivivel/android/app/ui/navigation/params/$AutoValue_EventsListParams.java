/*
 * Bundles the settings for an events list: a required list type from EventsListPresenter.View.Type
 * and two booleans, showCheckout and clearBackStack. The object is immutable, and two instances
 * are equal only when all three values match.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.mvp.events.EventsListPresenter;

abstract class $AutoValue_EventsListParams extends EventsListParams {

  private final EventsListPresenter.View.Type type;
  private final boolean showCheckout;
  private final boolean clearBackStack;

  $AutoValue_EventsListParams(
      EventsListPresenter.View.Type type,
      boolean showCheckout,
      boolean clearBackStack) {
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    this.showCheckout = showCheckout;
    this.clearBackStack = clearBackStack;
  }

  @Override
  public EventsListPresenter.View.Type type() {
    return type;
  }

  @Override
  public boolean showCheckout() {
    return showCheckout;
  }

  @Override
  public boolean clearBackStack() {
    return clearBackStack;
  }

  @Override
  public String toString() {
    return "EventsListParams{"
        + "type=" + type + ", "
        + "showCheckout=" + showCheckout + ", "
        + "clearBackStack=" + clearBackStack
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof EventsListParams) {
      EventsListParams that = (EventsListParams) o;
      // type is compared with equals and the two flags with ==, so the four flag combinations for
      // one type are four distinct values.
      return (this.type.equals(that.type()))
           && (this.showCheckout == that.showCheckout())
           && (this.clearBackStack == that.clearBackStack());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    // Each flag adds 1231 for true or 1237 for false after its own multiplication by 1000003, so
    // showCheckout and clearBackStack land at different weights and swapping their values changes
    // the hash.
    h ^= showCheckout ? 1231 : 1237;
    h *= 1000003;
    h ^= clearBackStack ? 1231 : 1237;
    return h;
  }

}
