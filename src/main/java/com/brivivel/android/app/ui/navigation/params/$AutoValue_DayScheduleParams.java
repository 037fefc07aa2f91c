/*
 * Carries two required string ids, a feature id and a day id, as an immutable value; featureId is
 * checked first, so when both are null the exception message names featureId.
 */
package com.brivivel.android.app.ui.navigation.params;

abstract class $AutoValue_DayScheduleParams extends DayScheduleParams {

  private final String featureId;
  private final String dayId;

  $AutoValue_DayScheduleParams(
      String featureId,
      String dayId) {
    if (featureId == null) {
      throw new NullPointerException("Null featureId");
    }
    this.featureId = featureId;
    if (dayId == null) {
      throw new NullPointerException("Null dayId");
    }
    this.dayId = dayId;
  }

  @Override
  public String featureId() {
    return featureId;
  }

  @Override
  public String dayId() {
    return dayId;
  }

  @Override
  public String toString() {
    return "DayScheduleParams{"
        + "featureId=" + featureId + ", "
        + "dayId=" + dayId
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DayScheduleParams) {
      DayScheduleParams that = (DayScheduleParams) o;
      return (this.featureId.equals(that.featureId()))
           && (this.dayId.equals(that.dayId()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Order matters: featureId is mixed in before the second multiplication, so swapping the two
    // ids usually gives a different hash, and equals also rejects the swap.
    int h = 1;
    h *= 1000003;
    h ^= featureId.hashCode();
    h *= 1000003;
    h ^= dayId.hashCode();
    return h;
  }

}
