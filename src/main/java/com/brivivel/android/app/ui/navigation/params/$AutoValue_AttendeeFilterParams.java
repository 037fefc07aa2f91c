/*
 * Pairs the attendee filter currently chosen with the filters available to choose from, as one
 * immutable navigation parameter. Both values are required, and equality and hashing rest on the
 * equals and hashCode of those two model types.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

abstract class $AutoValue_AttendeeFilterParams extends AttendeeFilterParams {

  private final AttendeeFilter attendeeFilter;
  private final AttendeeAvailableFilters availableFilters;

  $AutoValue_AttendeeFilterParams(
      AttendeeFilter attendeeFilter,
      AttendeeAvailableFilters availableFilters) {
    // Rejecting nulls here is what lets equals and hashCode call methods on both fields without
    // null checks.
    if (attendeeFilter == null) {
      throw new NullPointerException("Null attendeeFilter");
    }
    this.attendeeFilter = attendeeFilter;
    if (availableFilters == null) {
      throw new NullPointerException("Null availableFilters");
    }
    this.availableFilters = availableFilters;
  }

  @Override
  public AttendeeFilter attendeeFilter() {
    return attendeeFilter;
  }

  @Override
  public AttendeeAvailableFilters availableFilters() {
    return availableFilters;
  }

  @Override
  public String toString() {
    return "AttendeeFilterParams{"
        + "attendeeFilter=" + attendeeFilter + ", "
        + "availableFilters=" + availableFilters
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AttendeeFilterParams) {
      AttendeeFilterParams that = (AttendeeFilterParams) o;
      return (this.attendeeFilter.equals(that.attendeeFilter()))
           && (this.availableFilters.equals(that.availableFilters()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, h becomes 1000003 XOR the filter's hash, then that value times 1000003
    // (wrapping on int overflow) XOR the available filters' hash.
    int h = 1;
    h *= 1000003;
    h ^= attendeeFilter.hashCode();
    h *= 1000003;
    h ^= availableFilters.hashCode();
    return h;
  }

}
