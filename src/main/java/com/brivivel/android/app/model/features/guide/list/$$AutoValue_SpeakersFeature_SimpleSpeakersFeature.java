/*
 * Holds one speakers feature: five strings, a priority map from String keys to Double values, a
 * list of Speaker entries and a list of Group groups. The constructor validates that none of the
 * eight is null and fixes them for the object's life, and the accessors return them unchanged.
 * Text form, equality and hash are derived from these eight values in declaration order, with
 * equality open to any SpeakersFeature.SimpleSpeakersFeature.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.items.Group;
import com.brivivel.android.app.model.features.items.Speaker;

import java.util.List;
import java.util.Map;

 abstract class $$AutoValue_SpeakersFeature_SimpleSpeakersFeature extends SpeakersFeature.SimpleSpeakersFeature {

    /**
     * Five of the eight fields are Strings; a mix-up among them at the call site compiles cleanly,
     * so argument order must follow this declaration order.
     */
    private final String id;
    private final String type;
    private final String name;
    private final String icon;
    private final String sorting;
    private final Map<String, Double> priority;
    private final List<Speaker> speakers;
    private final List<Group> groups;

      $$AutoValue_SpeakersFeature_SimpleSpeakersFeature(
          String id,
          String type,
          String name,
          String icon,
          String sorting,
          Map<String, Double> priority,
          List<Speaker> speakers,
          List<Group> groups) {
    // Each null check precedes its own assignment, so the thrown message always names the first
    // null parameter in order, e.g. "Null sorting" when sorting and groups are both null.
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
    if (speakers == null) {
      throw new NullPointerException("Null speakers");
    }
    // The speakers list is assigned as given rather than copied; a caller who keeps the list and
    // later adds a speaker changes what speakers() returns and the object's hash.
    this.speakers = speakers;
    if (groups == null) {
      throw new NullPointerException("Null groups");
    }
    this.groups = groups;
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
  public List<Speaker> speakers() {
    return speakers;
  }

  @Override
  public List<Group> groups() {
    return groups;
  }

  @Override
  public String toString() {
    // The printed prefix is only the nested class name, without the SpeakersFeature qualifier.
    return "SimpleSpeakersFeature{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "icon=" + icon + ", "
        + "sorting=" + sorting + ", "
        + "priority=" + priority + ", "
        + "speakers=" + speakers + ", "
        + "groups=" + groups
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // A null or unrelated object fails the instanceof test and yields false; otherwise the
    // speakers and groups lists must hold equal elements in the same order, while the priority map
    // compares by entries regardless of order.
    if (o instanceof SpeakersFeature.SimpleSpeakersFeature) {
      SpeakersFeature.SimpleSpeakersFeature that = (SpeakersFeature.SimpleSpeakersFeature) o;
      return (this.id.equals(that.id()))
           && (this.type.equals(that.type()))
           && (this.name.equals(that.name()))
           && (this.icon.equals(that.icon()))
           && (this.sorting.equals(that.sorting()))
           && (this.priority.equals(that.priority()))
           && (this.speakers.equals(that.speakers()))
           && (this.groups.equals(that.groups()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starting from 1, each field multiplies the running value by 1000003 and XORs in its hash;
    // int overflow wraps silently, and the field order matches equals so equal instances of this
    // class hash alike.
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
    h ^= speakers.hashCode();
    h *= 1000003;
    h ^= groups.hashCode();
    return h;
  }
}
