/*
 * Immutable value holder for one page of a stream: its item list, a cursor string, a has-next flag
 * and a total count. It also provides value-based equality, hashing and a readable string form.
 * The constructor rejects a null list or cursor, so every accessor, equals and hashCode can use
 * both fields without null checks.
 */
package com.brivivel.android.app.model;

import java.util.List;

final class AutoValue_StreamResponse<T> extends StreamResponse<T> {
  private final List<T> items;

  private final String cursor;

  private final boolean hasNext;

  private final int totalCount;

  AutoValue_StreamResponse(
      List<T> items,
      String cursor,
      boolean hasNext,
      int totalCount) {
    // Each null check runs before its assignment, so a null items or cursor throws a
    // NullPointerException that names the field, and no half-built instance is ever created.
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
    if (cursor == null) {
      throw new NullPointerException("Null cursor");
    }
    this.cursor = cursor;
    this.hasNext = hasNext;
    this.totalCount = totalCount;
  }

  @Override
  public List<T> items() {
    return items;
  }

  @Override
  public String cursor() {
    return cursor;
  }

  @Override
  public boolean hasNext() {
    return hasNext;
  }

  @Override
  public int totalCount() {
    return totalCount;
  }

  @Override
  public String toString() {
    return "StreamResponse{"
        + "items=" + items + ", "
        + "cursor=" + cursor + ", "
        + "hasNext=" + hasNext + ", "
        + "totalCount=" + totalCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equality accepts any StreamResponse and reads the other side through its accessors, so
    // instances of two concrete classes are equal when their lists, cursors, flags and counts
    // match.
    if (o instanceof StreamResponse) {
      StreamResponse<?> that = (StreamResponse<?>) o;
      return (this.items.equals(that.items()))
           && (this.cursor.equals(that.cursor()))
           && (this.hasNext == that.hasNext())
           && (this.totalCount == that.totalCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash. The boolean
    // contributes 1231 or 1237, as Boolean.hashCode does, and the same four fields as equals are
    // used.
    int h = 1;
    h *= 1000003;
    h ^= items.hashCode();
    h *= 1000003;
    h ^= cursor.hashCode();
    h *= 1000003;
    h ^= hasNext ? 1231 : 1237;
    h *= 1000003;
    h ^= totalCount;
    return h;
  }
}
