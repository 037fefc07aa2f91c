/*
 * Immutable value holding a name and a list of notes, the concrete NotesFragment.NoteGroup. The
 * constructor rejects a null name or list, so equals and hashCode use both fields without null
 * checks. The list reference is kept as passed in.
 */
package com.brivivel.android.app.fragments.note;

import com.brivivel.android.app.model.briefcase.bookmarks.NoteBriefcase;

import java.util.List;

final class AutoValue_NotesFragment_NoteGroup extends NotesFragment.NoteGroup {

  private final String name;

  private final List<NoteBriefcase> notes;

  AutoValue_NotesFragment_NoteGroup(
      String name,
      List<NoteBriefcase> notes) {
    if (name == null) {
      throw new NullPointerException("Null name");
    }
    this.name = name;
    if (notes == null) {
      throw new NullPointerException("Null notes");
    }
    this.notes = notes;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public List<NoteBriefcase> notes() {
    return notes;
  }

  @Override
  public String toString() {
    return "NoteGroup{"
        + "name=" + name + ", "
        + "notes=" + notes
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any NoteGroup, not only this class, is equal when both its name and its notes match.
    if (o instanceof NotesFragment.NoteGroup) {
      NotesFragment.NoteGroup that = (NotesFragment.NoteGroup) o;
      return (this.name.equals(that.name()))
           && (this.notes.equals(that.notes()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    // Each field is folded in as h = (h * 1000003) ^ fieldHash, starting from 1, so the order of
    // the fields changes the result.
    h *= 1000003;
    h ^= name.hashCode();
    h *= 1000003;
    h ^= notes.hashCode();
    return h;
  }

}
