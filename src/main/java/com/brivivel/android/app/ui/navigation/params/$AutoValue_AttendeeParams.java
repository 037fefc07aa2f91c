/*
 * Wraps a single non-null attendee id as an immutable value with value-based equality, hashing and
 * a readable toString.
 */
package com.brivivel.android.app.ui.navigation.params;

abstract class $AutoValue_AttendeeParams extends AttendeeParams {

  private final String attendeeId;

  $AutoValue_AttendeeParams(
      String attendeeId) {
    if (attendeeId == null) {
      throw new NullPointerException("Null attendeeId");
    }
    this.attendeeId = attendeeId;
  }

  @Override
  public String attendeeId() {
    return attendeeId;
  }

  @Override
  public String toString() {
    return "AttendeeParams{"
        + "attendeeId=" + attendeeId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AttendeeParams) {
      AttendeeParams that = (AttendeeParams) o;
      return (this.attendeeId.equals(that.attendeeId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, multiplies by 1000003 and XORs in the id's hash; for the id "a" (hash 97) the
    // result is 1000003 ^ 97 = 999970.
    int h = 1;
    h *= 1000003;
    h ^= attendeeId.hashCode();
    return h;
  }

}
