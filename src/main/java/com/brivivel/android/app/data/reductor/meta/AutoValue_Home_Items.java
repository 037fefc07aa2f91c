/*
 * Generic value holding a list of items and a total count, each exposed under a Jackson JSON key
 * of the same name; equals and hashCode cover both fields.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

final class AutoValue_Home_Items<T> extends Home.Items<T> {
  private final List<T> items;

  private final int totalCount;

  /**
   * totalCount is stored as given, with no comparison against items.size(), so it can describe a
   * larger total than the list holds.
   */
  AutoValue_Home_Items(
      List<T> items,
      int totalCount) {
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
    this.totalCount = totalCount;
  }

  @JsonProperty(value = "items")
  @Override
  public List<T> items() {
    return items;
  }

  @JsonProperty(value = "totalCount")
  @Override
  public int totalCount() {
    return totalCount;
  }

  @Override
  public String toString() {
    return "Items{"
        + "items=" + items
        + ", totalCount=" + totalCount
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Because the element type is erased, Items with different type arguments compare equal when
    // their lists are equal and their counts match.
    if (o instanceof Home.Items) {
      Home.Items<?> that = (Home.Items<?>) o;
      return (this.items.equals(that.items()))
           && (this.totalCount == that.totalCount());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= items.hashCode();
    h *= 1000003;
    h ^= totalCount;
    return h;
  }

}
