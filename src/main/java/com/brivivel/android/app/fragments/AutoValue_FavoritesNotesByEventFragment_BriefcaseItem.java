/*
 * Immutable briefcase list item with a label, an id, an event card and an appearance. Only the id
 * is required; the other three may be null. equals compares any BriefcaseItem field by field
 * through its getters, and hashCode mixes the same four fields, so equal items hash alike.
 */
package com.brivivel.android.app.fragments;

import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.EventCard;

final class AutoValue_FavoritesNotesByEventFragment_BriefcaseItem extends FavoritesNotesByEventFragment.BriefcaseItem {

  private final String label;

  private final String id;

  private final EventCard card;

  private final Appearance appearance;

  AutoValue_FavoritesNotesByEventFragment_BriefcaseItem(
      String label,
      String id,
      EventCard card,
      Appearance appearance) {
    this.label = label;
    // A null id is rejected, so getId and the equality check on id never meet null.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    this.card = card;
    this.appearance = appearance;
  }

  @Override
  public String getLabel() {
    return label;
  }

  @Override
  public String getId() {
    return id;
  }

  @Override
  public EventCard getCard() {
    return card;
  }

  @Override
  public Appearance getAppearance() {
    return appearance;
  }

  @Override
  public String toString() {
    return "BriefcaseItem{"
        + "label=" + label + ", "
        + "id=" + id + ", "
        + "card=" + card + ", "
        + "appearance=" + appearance
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof FavoritesNotesByEventFragment.BriefcaseItem) {
      FavoritesNotesByEventFragment.BriefcaseItem that = (FavoritesNotesByEventFragment.BriefcaseItem) o;
      // Nullable fields match when both sides are null; id is compared directly because it is
      // never null.
      return ((this.label == null) ? (that.getLabel() == null) : this.label.equals(that.getLabel()))
           && (this.id.equals(that.getId()))
           && ((this.card == null) ? (that.getCard() == null) : this.card.equals(that.getCard()))
           && ((this.appearance == null) ? (that.getAppearance() == null) : this.appearance.equals(that.getAppearance()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs each field hash in declaration order, with null fields
    // contributing 0.
    int h = 1;
    h *= 1000003;
    h ^= (label == null) ? 0 : this.label.hashCode();
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= (card == null) ? 0 : this.card.hashCode();
    h *= 1000003;
    h ^= (appearance == null) ? 0 : this.appearance.hashCode();
    return h;
  }

}
