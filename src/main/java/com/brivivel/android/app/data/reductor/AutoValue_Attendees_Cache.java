/*
 * Immutable snapshot of the attendee list, paging cursor, sort order and available filters, with
 * Jackson JsonProperty names on the accessors so the snapshot can be written as JSON. The
 * constructor rejects a null in any of the four fields; equals, hashCode and toString cover all of
 * them.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeesConfig;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoValue_Attendees_Cache extends Attendees.Cache {

  private final List<Attendee> attendees;

  private final String cursor;

  private final AttendeesConfig.Sorting sorting;

  private final AttendeeAvailableFilters filters;

  /**
   * Every field is required; an empty list or empty cursor string is accepted, only null is
   * rejected.
   */
  AutoValue_Attendees_Cache(
      List<Attendee> attendees,
      String cursor,
      AttendeesConfig.Sorting sorting,
      AttendeeAvailableFilters filters) {
    if (attendees == null) {
      throw new NullPointerException("Null attendees");
    }
    // The list reference is stored as given, so later changes to the caller's list would show
    // through attendees() and change equals and hashCode.
    this.attendees = attendees;
    if (cursor == null) {
      throw new NullPointerException("Null cursor");
    }
    this.cursor = cursor;
    if (sorting == null) {
      throw new NullPointerException("Null sorting");
    }
    this.sorting = sorting;
    if (filters == null) {
      throw new NullPointerException("Null filters");
    }
    this.filters = filters;
  }

  /**
   * These names fix the JSON keys Jackson uses for each accessor.
   */
  @JsonProperty("attendees")
  @Override
  List<Attendee> attendees() {
    return attendees;
  }

  @JsonProperty("cursor")
  @Override
  String cursor() {
    return cursor;
  }

  @JsonProperty("sorting")
  @Override
  AttendeesConfig.Sorting sorting() {
    return sorting;
  }

  @JsonProperty("filters")
  @Override
  AttendeeAvailableFilters filters() {
    return filters;
  }

  @Override
  public String toString() {
    return "Cache{"
        + "attendees=" + attendees + ", "
        + "cursor=" + cursor + ", "
        + "sorting=" + sorting + ", "
        + "filters=" + filters
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Attendees.Cache) {
      Attendees.Cache that = (Attendees.Cache) o;
      // All four fields are compared by value, with no null handling since the constructor forbids
      // nulls.
      return (this.attendees.equals(that.attendees()))
           && (this.cursor.equals(that.cursor()))
           && (this.sorting.equals(that.sorting()))
           && (this.filters.equals(that.filters()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the four field hashes in declaration order using multiply-by-1000003 and XOR.
    int h = 1;
    h *= 1000003;
    h ^= this.attendees.hashCode();
    h *= 1000003;
    h ^= this.cursor.hashCode();
    h *= 1000003;
    h ^= this.sorting.hashCode();
    h *= 1000003;
    h ^= this.filters.hashCode();
    return h;
  }
}
