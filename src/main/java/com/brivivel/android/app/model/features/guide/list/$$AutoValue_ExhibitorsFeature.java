/*
 * Holds one exhibitors feature: five strings, a map of Double priorities keyed by String, a list
 * of Exhibitor entries and a list of Group categories. Every value is checked for null once at
 * construction and never changes after that, and the accessors return the stored objects.
 * toString, equals and hashCode walk the fields in declaration order, and equals matches any
 * ExhibitorsFeature by its accessor values.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Exhibitor;
import com.brivivel.android.app.model.features.items.Group;

import java.util.List;
import java.util.Map;

 abstract class $$AutoValue_ExhibitorsFeature extends ExhibitorsFeature {

    /**
     * id, type, name, icon and sorting are all Strings, so their positions in the constructor call
     * are the only thing keeping them apart.
     */
    private final String id;
    private final String type;
    private final String name;
    private final String icon;
    private final String sorting;
    private final Map<String, Double> priority;
    private final List<Exhibitor> exhibitors;
    private final List<Group> categories;

      $$AutoValue_ExhibitorsFeature(
          String id,
          String type,
          String name,
          String icon,
          String sorting,
          Map<String, Double> priority,
          List<Exhibitor> exhibitors,
          List<Group> categories) {
    // A null argument throws NullPointerException naming the field and leaves no object; only null
    // is rejected, so blank strings and empty lists get through.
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
    this.priority = priority;
    if (exhibitors == null) {
      throw new NullPointerException("Null exhibitors");
    }
    // exhibitors and categories are stored as the very lists passed in, so edits the caller makes
    // to them later are visible here and alter equality and hashing.
    this.exhibitors = exhibitors;
    if (categories == null) {
      throw new NullPointerException("Null categories");
    }
    this.categories = categories;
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
  public List<Exhibitor> exhibitors() {
    return exhibitors;
  }

  @Override
  public List<Group> categories() {
    return categories;
  }

  @Override
  public String toString() {
    // The collections print through their own toString, so a long exhibitor list makes this output
    // long too.
    return "ExhibitorsFeature{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "icon=" + icon + ", "
        + "sorting=" + sorting + ", "
        + "priority=" + priority + ", "
        + "exhibitors=" + exhibitors + ", "
        + "categories=" + categories
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // The other object is read through its accessors rather than its fields, so any
    // ExhibitorsFeature, not only this class, can compare equal.
    if (o instanceof ExhibitorsFeature) {
      ExhibitorsFeature that = (ExhibitorsFeature) o;
      return (this.id.equals(that.id()))
           && (this.type.equals(that.type()))
           && (this.name.equals(that.name()))
           && (this.icon.equals(that.icon()))
           && (this.sorting.equals(that.sorting()))
           && (this.priority.equals(that.priority()))
           && (this.exhibitors.equals(that.exhibitors()))
           && (this.categories.equals(that.categories()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in the same order equals compares them; since each step multiplies before
    // mixing, swapping two distinct strings such as name and icon usually changes the result, and
    // two instances of this class with equal fields always get the same hash.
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
    h ^= exhibitors.hashCode();
    h *= 1000003;
    h ^= categories.hashCode();
    return h;
  }
}
