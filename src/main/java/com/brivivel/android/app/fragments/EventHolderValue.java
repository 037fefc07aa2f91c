/*
 * Immutable value type for the EventHolder that FavoritesNotesByEventFragment uses, with a
 * required label and id and an optional card and appearance. Equality and hashing cover all four
 * fields, so an instance can equal another EventHolder implementation that holds the same values.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.EventCard;

final class EventHolderValue extends FavoritesNotesByEventFragment.EventHolder {

  private final String name;
  private final String id;
  private final EventCard eventCard;
  private final Appearance appearance;

  /**
   * A null name or id fails at once with NullPointerException, while a null eventCard or
   * appearance is stored as given.
   */
  EventHolderValue(String name, String id, EventCard eventCard, Appearance appearance) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.eventCard = eventCard;
    this.appearance = appearance;
  }

  @Override
  public String getLabel() {
    return name;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public EventCard getCard() {
    return eventCard;
  }

  @Override
  public Appearance getAppearance() {
    return appearance;
  }

  @Override
  public String toString() {
    return "EventHolder{"
        + "name=" + name + ", "
        + "id=" + id + ", "
        + "eventCard=" + eventCard + ", "
        + "appearance=" + appearance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the EventHolder getters rather than the other object's fields, so other
    // subclasses can match, and a null card or appearance equals only null.
    if (o instanceof FavoritesNotesByEventFragment.EventHolder) {
      FavoritesNotesByEventFragment.EventHolder that = (FavoritesNotesByEventFragment.EventHolder) o;
      return (this.name.equals(that.getLabel()))
           && (this.id.equals(that.getId()))
           && (this.eventCard == null ? that.getCard() == null : this.eventCard.equals(that.getCard()))
           && (this.appearance == null ? that.getAppearance() == null : this.appearance.equals(that.getAppearance()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in each field by multiplying by 1000003 and then XOR-ing in its hash, in the same
    // field order as equals; a null field adds 0, so equal objects get equal hashes.
    int h = 1;
    h *= 1000003;
    h ^= this.name.hashCode();
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (eventCard == null) ? 0 : this.eventCard.hashCode();
    h *= 1000003;
    h ^= (appearance == null) ? 0 : this.appearance.hashCode();
    return h;
  }

}
