/*
 * Holds one companies feature as eight immutable values: five strings, a map from String keys to
 * Double priorities, a list of Group levels and a list of Sponsor entries. The constructor rejects
 * any null argument, the accessors hand back the stored references, and toString, equals and
 * hashCode are all built from the same eight values in the same order. Equality accepts any
 * CompaniesFeature and reads the other side through its accessors, so objects of different
 * concrete classes compare equal when their values match.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Sponsor;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

 abstract class $$AutoValue_CompaniesFeature extends CompaniesFeature {

    /**
     * The five String fields share one type, so passing them to the constructor in the wrong order
     * still compiles and only shows up as wrong values.
     */
    private final String id;
    private final String type;
    private final String name;
    private final String icon;
    private final String sorting;
    private final Map<String, Double> priority;
    private final List<Group> levels;
    private final List<Sponsor> sponsors;

      $$AutoValue_CompaniesFeature(
          String id,
          String type,
          String name,
          String icon,
          String sorting,
          Map<String, Double> priority,
          List<Group> levels,
          List<Sponsor> sponsors) {
    // Checks run in parameter order before each assignment, so with several nulls the message
    // names the first one, e.g. "Null id" when both id and icon are null; empty strings and empty
    // collections are accepted.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (icon == null) {
      throw new NullPointerException("Null icon");
    }
    this.icon = icon;
    if (sorting == null) {
      throw new NullPointerException("Null sorting");
    }
    this.sorting = sorting;
    if (priority == null) {
      throw new NullPointerException("Null priority");
    }
    // The map and lists are kept by reference, not copied, so later changes through the caller's
    // references show up in the accessors and change equals and hashCode.
    this.priority = priority;
    if (levels == null) {
      throw new NullPointerException("Null levels");
    }
    this.levels = levels;
    if (sponsors == null) {
      throw new NullPointerException("Null sponsors");
    }
    this.sponsors = sponsors;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public String icon() {
    return icon;
  }

  @Override
  public String sorting() {
    return sorting;
  }

  @Override
  public Map<String, Double> priority() {
    return priority;
  }

  @Override
  public List<Group> levels() {
    return levels;
  }

  /**
   * Jackson takes the JSON property name from JsonProperty, so this list is mapped to the key
   * "companies" instead of "sponsors".
   */
  @Override
  @JsonProperty("companies")
  public List<Sponsor> sponsors() {
    return sponsors;
  }

  @Override
  public String toString() {
    return "CompaniesFeature{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "icon=" + icon + ", "
        + "sorting=" + sorting + ", "
        + "priority=" + priority + ", "
        + "levels=" + levels + ", "
        + "sponsors=" + sponsors
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false; this side's fields passed the
    // constructor's null checks, so calling equals on them cannot throw, and list equality needs
    // the same elements in the same order.
    if (o instanceof CompaniesFeature) {
      CompaniesFeature that = (CompaniesFeature) o;
      return (this.id.equals(that.id()))
           && (this.type.equals(that.type()))
           && (this.name.equals(that.name()))
           && (this.icon.equals(that.icon()))
           && (this.sorting.equals(that.sorting()))
           && (this.priority.equals(that.priority()))
           && (this.levels.equals(that.levels()))
           && (this.sponsors.equals(that.sponsors()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in the next field's hash, e.g. 1 becomes
    // 1000003, XOR with the hash 97 of id "a" gives 999970, and the next multiply wraps around the
    // int range without error.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= icon.hashCode();
    h *= 1000003;
    h ^= sorting.hashCode();
    h *= 1000003;
    h ^= priority.hashCode();
    h *= 1000003;
    h ^= levels.hashCode();
    h *= 1000003;
    h ^= sponsors.hashCode();
    return h;
  }
}
