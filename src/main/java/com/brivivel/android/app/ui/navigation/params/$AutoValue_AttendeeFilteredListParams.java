/*
 * Holds the arguments for the filtered attendee list as an immutable value: the available filters,
 * the chosen filter and an optional badge id. The values are set once in the constructor and read
 * through the accessors, and two instances are equal whenever all three values match.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

abstract class $AutoValue_AttendeeFilteredListParams extends AttendeeFilteredListParams {

  private final AttendeeAvailableFilters availableFilters;
  private final AttendeeFilter attendeeFilter;
  private final String myBadgeId;

  /**
   * Throws a NullPointerException for a null availableFilters or attendeeFilter before either
   * field is stored, so equals and hashCode can dereference both without checks; only myBadgeId
   * may be null.
   */
  $AutoValue_AttendeeFilteredListParams(
      AttendeeAvailableFilters availableFilters,
      AttendeeFilter attendeeFilter,
      String myBadgeId) {
    if (availableFilters == null) {
      throw new NullPointerException("Null availableFilters");
    }
    this.availableFilters = availableFilters;
    if (attendeeFilter == null) {
      throw new NullPointerException("Null attendeeFilter");
    }
    this.attendeeFilter = attendeeFilter;
    this.myBadgeId = myBadgeId;
  }

  @Override
  public AttendeeAvailableFilters availableFilters() {
    return availableFilters;
  }

  @Override
  public AttendeeFilter attendeeFilter() {
    return attendeeFilter;
  }

  @Override
  public String myBadgeId() {
    return myBadgeId;
  }

  @Override
  public String toString() {
    return "AttendeeFilteredListParams{"
        + "availableFilters=" + availableFilters + ", "
        + "attendeeFilter=" + attendeeFilter + ", "
        + "myBadgeId=" + myBadgeId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AttendeeFilteredListParams) {
      AttendeeFilteredListParams that = (AttendeeFilteredListParams) o;
      // Reads the other side through its accessors, so any AttendeeFilteredListParams with equal
      // values matches, whatever its concrete class; a null myBadgeId only equals another null.
      return (this.availableFilters.equals(that.availableFilters()))
           && (this.attendeeFilter.equals(that.attendeeFilter()))
           && ((this.myBadgeId == null) ? (that.myBadgeId() == null) : this.myBadgeId.equals(that.myBadgeId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= availableFilters.hashCode();
    h *= 1000003;
    h ^= attendeeFilter.hashCode();
    h *= 1000003;
    h ^= (myBadgeId == null) ? 0 : myBadgeId.hashCode();
    return h;
  }

}
