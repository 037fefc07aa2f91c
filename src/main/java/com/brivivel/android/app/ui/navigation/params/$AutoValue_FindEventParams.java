/*
 * Carries an optional event id and a joinAfter flag as an immutable parameter object. Unlike the
 * about, filter and badge params, the id is not checked and may be null.
 */
package com.brivivel.android.app.ui.navigation.params;

abstract class $AutoValue_FindEventParams extends FindEventParams {

  private final String eventId;
  private final boolean joinAfter;

  $AutoValue_FindEventParams(
      String eventId,
      boolean joinAfter) {
    this.eventId = eventId;
    this.joinAfter = joinAfter;
  }

  @Override
  public String eventId() {
    return eventId;
  }

  @Override
  public boolean joinAfter() {
    return joinAfter;
  }

  @Override
  public String toString() {
    return "FindEventParams{"
        + "eventId=" + eventId + ", "
        + "joinAfter=" + joinAfter
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FindEventParams) {
      FindEventParams that = (FindEventParams) o;
      // A null eventId equals only another null eventId, so the comparison never dereferences a
      // missing id.
      return ((this.eventId == null) ? (that.eventId() == null) : this.eventId.equals(that.eventId()))
           && (this.joinAfter == that.joinAfter());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null id contributes 0, which keeps the hash defined when eventId is absent.
    h ^= (eventId == null) ? 0 : eventId.hashCode();
    h *= 1000003;
    h ^= joinAfter ? 1231 : 1237;
    return h;
  }

}
