/*
 * Holds a non-null string id as an immutable StorageKey, with equality and hashing based on the id
 * alone.
 */
package com.brivivel.android.app.persistance;

final class StorageKeyImpl<T> extends StorageKey<T> {
  private final String id;

  StorageKeyImpl(String id) {
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String toString() {
    return "StorageKey{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any StorageKey with the same id, so keys with different value types but one id count
    // as equal.
    if (o instanceof StorageKey) {
      StorageKey<?> that = (StorageKey<?>) o;
      return (this.id.equals(that.id()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    return h;
  }
}
