/*
 * Immutable response holding an id, a rev and an optional map of suggested fields, with equality
 * and hashing based on those values.
 */
package com.brivivel.android.app.model.events;

import java.util.Map;

abstract class $AutoValue_EventJoinResponse extends EventJoinResponse {

  $AutoValue_EventJoinResponse(
      String id,
      String rev,
      Map<String, String> suggestedFields) {
    // id and rev are required. A null for either fails at construction with a NullPointerException
    // naming the field, so equals and hashCode can dereference them without checks.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (rev == null) {
      throw new NullPointerException("Null rev");
    }
    this.rev = rev;
    // suggestedFields may be null. equals and hashCode treat null as its own value, and hashCode
    // hashes it as 0.
    this.suggestedFields = suggestedFields;
  }

  private final String id;

  @Override
  public String id() {
    return id;
  }

  private final String rev;

  @Override
  public String rev() {
    return rev;
  }

  private final Map<String, String> suggestedFields;

  @Override
  public Map<String, String> suggestedFields() {
    return suggestedFields;
  }

  @Override
  public String toString() {
    return "EventJoinResponse{"
        + "id=" + id + ", "
        + "rev=" + rev + ", "
        + "suggestedFields=" + suggestedFields
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the accessors, so any EventJoinResponse holding equal values counts as
    // equal, not only instances of this class.
    if (o instanceof EventJoinResponse) {
      EventJoinResponse that = (EventJoinResponse) o;
      return (this.id.equals(that.id()))
           && (this.rev.equals(that.rev()))
           && ((this.suggestedFields == null) ? (that.suggestedFields() == null) : this.suggestedFields.equals(that.suggestedFields()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.rev.hashCode();
    h *= 1000003;
    h ^= (suggestedFields == null) ? 0 : this.suggestedFields.hashCode();
    return h;
  }
}
