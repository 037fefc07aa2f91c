/*
 * Carries a required map of suggested profile fields from string keys to string values, keeping
 * the caller's Map reference as passed rather than a copy.
 */
package com.brivivel.android.app.ui.navigation.params;

import java.util.Map;

abstract class $AutoValue_UpdateProfileParams extends UpdateProfileParams {

  private final Map<String, String> suggestedFields;

  $AutoValue_UpdateProfileParams(
      Map<String, String> suggestedFields) {
    if (suggestedFields == null) {
      throw new NullPointerException("Null suggestedFields");
    }
    this.suggestedFields = suggestedFields;
  }

  @Override
  public Map<String, String> suggestedFields() {
    return suggestedFields;
  }

  @Override
  public String toString() {
    return "UpdateProfileParams{"
        + "suggestedFields=" + suggestedFields
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof UpdateProfileParams) {
      UpdateProfileParams that = (UpdateProfileParams) o;
      // Map equality compares entries, not map classes, so two different Map implementations with
      // the same key-value pairs count as equal; the hash below uses Map.hashCode, so it changes
      // if the shared map is modified.
      return (this.suggestedFields.equals(that.suggestedFields()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= suggestedFields.hashCode();
    return h;
  }

}
